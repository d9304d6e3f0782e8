package app.viewmodel;

import android.content.SharedPreferences;

import com.cylanix.b2c.android.listeners.TokenRefreshException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

import retrofit2.Response;

import app.util.common.CommonUtils;

/**
 * Runs on the refresh response. It stores the new access token, then subscribes to the request
 * built by retryRequest.
 */
public final class TokenRefreshMapper implements Function {
    public final BaseViewModel viewModel;
    public final Function0 retryRequest;

    @Override
    public final Object apply(Object result) throws Throwable {
        BaseViewModel viewModel = this.viewModel;
        Function0 retryRequest = this.retryRequest;
        Response response = (Response)result;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(retryRequest, "$listener");
        // Only an exact 200 counts. Any other code throws TokenRefreshException, which
        // TokenRetryPredicate retries.
        if (response.raw().code() != 200) throw new TokenRefreshException("failed to refresh token");
        Intrinsics.checkNotNullExpressionValue(response, "response");
        boolean success = false;
        JSONObject jsonObject = new JSONObject();
        try {
            ResponseBody responseBody = (ResponseBody)response.body();
            // An IOException from string() is not caught here. It errors the chain and is not
            // retried.
            String body = responseBody == null ? null : responseBody.string();
            if (body != null) {
                jsonObject = new JSONObject(body);
            }
            // This is also reached for an empty body, so success can be true while jsonObject
            // stays empty.
            success = true;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Without a new token the outcome of parsing the body decides
        if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("AccessToken")) {
            String token = jsonObject.getJSONObject("data").getString("AccessToken");
            SharedPreferences preferences = PrefUtils.preferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Later requests read the token under this same key, including the retryRequest's rebuilt
            // request.
            CommonUtils.putString(preferences, "PrefUtils.PREF_ACCESS_TOKEN", token);
            success = true;
        }
        if (!success) throw new TokenRefreshException("failed to save token");
        // retryRequest is invoked only here, so the repeated request is built after the new token has
        // been saved.
        return viewModel.scheduleSingle((Single)retryRequest.invoke());
    }

    public TokenRefreshMapper(BaseViewModel viewModel, Function0 retryRequest) {
        this.viewModel = viewModel;
        this.retryRequest = retryRequest;
    }
}
