/*
 * Gives view models shared helpers for network work. scheduleSingle and scheduleCompletable run a
 * stream on the io scheduler and deliver its result on the Android main thread, and toRequestBody
 * builds a JSON request body. toJsonResponse and errorToJson turn a Retrofit response or a failure
 * into a JSONObject with an "error" entry. retryWithTokenRefresh reads the access token from
 * PrefUtils.preferences and gets its expiry from getTokenExpiryMillis; once that expiry has
 * passed, it runs the refresh Single through TokenRefreshMapper and TokenRetryPredicate before the
 * request is rebuilt. PrefUtils.preferences must be set before the token methods run, and
 * disposables is disposed in onCleared.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.listeners.TokenRefreshException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRetryBiPredicate;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleToFlowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Reader;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

import retrofit2.Response;

public class BaseViewModel extends ViewModel {
    /**
     * Set in the constructor to the runtime class's simple name, so logs from a subclass carry
     * that subclass's name.
     */
    public String tag;
    /**
     * Disposed in onCleared; after that, RxJava's CompositeDisposable disposes anything added to
     * it at once.
     */
    public CompositeDisposable disposables;

    // Reads the "exp" claim from the stored access token payload
    public final long getTokenExpiryMillis() {
        // Every Throwable, including the checked JSONException, is rethrown unchanged through
        // sneakyThrow.
        try {
            // This default of the current moment is returned when there is no token, no "exp"
            // claim or no decoded payload; retryWithTokenRefresh then compares it against a later
            // clock reading.
            long expiresAt = System.currentTimeMillis();
            SharedPreferences preferences = PrefUtils.preferences;
            if (preferences == null) {
                // Kotlin's lateinit check: if PrefUtils.preferences is unset, this throws instead
                // of returning.
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // The key is this literal text, and TokenRefreshMapper writes the refreshed token
            // under the same key.
            String accessToken = preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null);
            if (accessToken != null) {
                String[] delimiters = new String[]{"."};
                Intrinsics.checkNotNullParameter(accessToken, "$this$split");
                Intrinsics.checkNotNullParameter(delimiters, "delimiters");
                // A limit of 0 keeps every segment, e.g. "aaa.bbb.ccc" splits into ["aaa", "bbb",
                // "ccc"] and get(1) is "bbb".
                List parts = StringsKt.split(accessToken, delimiters, false, 0);
                if (!parts.isEmpty()) {
                    // Segment 1 is the JWT payload, in the URL-safe Base64 alphabet.
                    byte[] decoded = Base64.decode((String)parts.get(1), Base64.URL_SAFE);
                    if (decoded != null) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        String json = new String(decoded, charset);
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("exp")) {
                            long exp = jsonObject.getLong("exp");
                            // "exp" is in seconds, e.g. 1000 becomes 1,000,000 milliseconds.
                            expiresAt = TimeUnit.SECONDS.toMillis(exp);
                        }
                    }
                }
            }
            return expiresAt;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the response body parsed as JSON, always with "responseCode" added. A parse failure,
     * or an error response without a readable body, adds an "error" object instead.
     */
    public final JSONObject toJsonResponse(Response<ResponseBody> response, String tag) {
        try {
            Intrinsics.checkNotNullParameter(response, "<this>");
            Intrinsics.checkNotNullParameter(tag, "tag");
            // Logs under this.tag, while the rest of the method logs under the tag parameter.
            Log.d(this.tag, Intrinsics.stringPlus("onSuccess code: ", response.raw().code()));
            JSONObject result = new JSONObject();
            if (response.isSuccessful()) {
                try {
                    Log.d(tag, "try");
                    ResponseBody responseBody = response.body();
                    // string() consumes the OkHttp body, so the body can be read only once. An
                    // IOException here is not caught by the JSONException handler and reaches the
                    // outer rethrow.
                    String body = responseBody == null ? null : responseBody.string();
                    // A successful response with no body leaves result as an empty object.
                    if (body != null) {
                        result = new JSONObject(body);
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    Log.d(tag, "catch");
                    JSONObject parseError = new JSONObject();
                    parseError.put("message", "Json parsing error");
                    parseError.put("code", "101");
                    // The JSONObject constructor threw, so result is still empty and ends up
                    // with only error and responseCode.
                    result.put("error", parseError);
                }
            } else {
                Log.d(tag, Intrinsics.stringPlus("onSuccess Error: ", response.raw().message()));
                ResponseBody errorBody = response.errorBody();
                // Stays null when there is no error body or no reader, and the "Not Found" object
                // below is then added. JSONObject.put returns the object itself, so a parse
                // failure also counts as handled.
                Object handled = null;
                if (errorBody != null) {
                    Reader reader = errorBody.charStream();
                    if (reader != null) {
                        String errorText = TextStreamsKt.readText(reader);
                        try {
                            // The error body's JSON becomes the result, e.g. {"message":"bad"} on
                            // a 400 ends as {"message":"bad","responseCode":400}.
                            result = new JSONObject(errorText);
                            handled = Unit.INSTANCE;
                        }
                        catch (JSONException ex) {
                            ex.printStackTrace();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("message", "Json parsing error");
                            jsonObject.put("code", "101");
                            handled = result.put("error", jsonObject);
                        }
                    }
                }
                if (handled == null) {
                    JSONObject notFound = new JSONObject();
                    notFound.put("message", "Not Found");
                    notFound.put("code", "g1000");
                    result.put("error", notFound);
                }
            }
            // Runs on every path and overwrites any "responseCode" key from the server, e.g. a 200
            // with {"a":1} returns {"a":1,"responseCode":200}.
            result.put("responseCode", response.raw().code());
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Nothing runs until subscription; the subscribe work then happens on the io scheduler, and
     * completion or error is signalled on the main thread.
     */
    public final Completable scheduleCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        CompletableSubscribeOn subscribed = new CompletableSubscribeOn(completable, scheduler);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        CompletableObserveOn observed = new CompletableObserveOn(subscribed, mainThread);
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    /**
     * Same pairing for a Single: its work starts on the io scheduler, and its value or error
     * arrives on the main thread.
     */
    public final <T> Single<T> scheduleSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        SingleSubscribeOn subscribed = new SingleSubscribeOn(single, scheduler);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleObserveOn singleObserveOn = new SingleObserveOn(subscribed, mainThread);
        Intrinsics.checkNotNullExpressionValue(singleObserveOn, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return singleObserveOn;
    }

    /**
     * The media type already declares utf-8, so charset(null) finds it and the else branch keeps
     * that charset. The body length is counted in bytes, e.g. {"a":"é"} is 9 characters but 10
     * bytes.
     */
    public final RequestBody toRequestBody(String json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        Intrinsics.checkNotNullParameter(json, "$this$toRequestBody");
        Charset charset = Charsets.UTF_8;
        Charset resolvedCharset = mediaType.charset(null);
        if (resolvedCharset == null) {
            mediaType = MediaType.parse(mediaType + "; charset=utf-8");
        } else {
            charset = resolvedCharset;
        }
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
        // Offset 0 with the full array length always passes this bounds check.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        return RequestBody.create(bytes, mediaType, 0, length);
    }

    /**
     * With no stored token, retryRequest builds the request. With a valid token, single runs as given.
     * With an expired token, the refresh runs first and the request is rebuilt afterwards.
     */
    public final <T> Single<T> retryWithTokenRefresh(Single<T> single, Single<Response<ResponseBody>> token, Function0<? extends Single<T>> retryRequest) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(retryRequest, "listener");
        SharedPreferences preferences = PrefUtils.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        String accessToken = preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null);
        boolean expired = false;
        // A null or empty token skips any refresh: the Single from retryRequest replaces the given
        // one and is scheduled at the end.
        if (accessToken == null || accessToken.length() == 0) {
            single = retryRequest.invoke();
        } else {
            SharedPreferences currentPreferences = PrefUtils.preferences;
            if (currentPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            String currentToken = currentPreferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null);
            if (currentToken != null && currentToken.length() != 0) {
                // The difference is used only in the log, and each getTokenExpiryMillis call reads
                // and decodes the stored token again.
                long diffMillis = getTokenExpiryMillis() - System.currentTimeMillis();
                long diffHours = diffMillis / (long)3600000;
                Log.d(this.tag, "isTokenExpired Millis: " + getTokenExpiryMillis() + ", Hours: " + diffHours);
                // Only an expiry strictly before now counts as expired, e.g. an expiry 5000 ms ago
                // gives -1. compareTo returns 0 for the same millisecond, which keeps the token.
                if (new Date(getTokenExpiryMillis()).compareTo(new Date()) == -1) {
                    expired = true;
                }
            } else {
                expired = true;
            }
            if (expired) {
                // Refresh the token first, retrying while the refresh fails
                SingleFlatMap flatMap = new SingleFlatMap(token, new TokenRefreshMapper(this, retryRequest));
                Flowable flowable;
                // Mirrors Single.toFlowable, producing a Flowable so that retry with a BiPredicate
                // can be applied.
                if ((Object)flatMap instanceof FuseToFlowable) {
                    flowable = ((FuseToFlowable)(Object)flatMap).fuseToFlowable();
                } else {
                    flowable = new SingleToFlowable(flatMap);
                }
                Objects.requireNonNull(flowable);
                // Each retry resubscribes the whole chain, so the token Single makes a new refresh
                // call; the predicate decides from the attempt count and the error type.
                FlowableRetryBiPredicate retried = new FlowableRetryBiPredicate(flowable, TokenRetryPredicate.INSTANCE);
                // Converts back to a Single: one emitted value passes through, and with a null
                // default an empty source would fail with NoSuchElementException.
                FlowableSingleSingle singleResult = new FlowableSingleSingle(retried, null);
                // The result, a failed refresh included, is delivered on the Android main thread.
                Single refreshed = this.scheduleSingle(singleResult);
                Intrinsics.checkNotNullExpressionValue(refreshed, "{\n                token.\u2026ulers.io())\n            }");
                return refreshed;
            }
        }
        // Reached when there is no stored token or when the stored token has not expired.
        return this.scheduleSingle(single);
    }

    public BaseViewModel() {
        String value = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(value, "this.javaClass.simpleName");
        this.tag = value;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        // Disposes every subscription added to disposables once the ViewModel is cleared.
        this.disposables.dispose();
    }

    /**
     * Looks up the resource through the application-wide App.getContext() rather than a context
     * from the caller.
     */
    public final String getStringResource(int resource) {
        String value = App.getContext().getString(resource);
        Intrinsics.checkNotNullExpressionValue(value, "App.getContext().getString(resource)");
        return value;
    }

    /**
     * Unlike toJsonResponse, the result holds only "error" and no "responseCode".
     */
    public final JSONObject errorToJson(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Log.d(this.tag, Intrinsics.stringPlus("onError: ", throwable.getMessage()));
        JSONObject result = new JSONObject();
        try {
            JSONObject error;
            // TokenRefreshMapper throws TokenRefreshException when a refresh fails or no token can be
            // saved.
            if (throwable instanceof TokenRefreshException) {
                error = new JSONObject();
                error.put("message", "Token expired");
                error.put("code", "102");
            } else if (throwable instanceof UnknownHostException) {
                // UnknownHostException, thrown when a host name cannot be resolved, gets the
                // no-connection entry.
                error = new JSONObject();
                error.put("message", "No Internet Connection");
                error.put("code", "103");
            } else {
                // Any other throwable, a timeout or an HTTP failure included, gets this generic
                // entry.
                error = new JSONObject();
                error.put("message", "404 Not Found");
                error.put("code", "100");
            }
            result.put("error", error);
        }
        catch (Exception ex) {
            // If a put fails, result is returned without an "error" entry.
            ex.printStackTrace();
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler does not require
        // the checked exception to be declared. The method never returns, and callers write throw
        // sneakyThrow(...) so that their own paths end.
        throw (T) thrown;
    }
}
