/*
 * Applies a subscription response to the view. When ApiHelper reports a subscription, it reads the
 * data.subscription string, parses it with Gson into a Subscription and shows it on the activity.
 * It then stores the subscribed flag in shared preferences. Otherwise it loads the paywall page
 * into the activity's web view and swaps the divider for it. Both branches need the view to be a
 * SubscriptionActivity.
 */
package app.profile.subscription.presenter;

import android.content.SharedPreferences;
import android.view.View;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.models.Subscription;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.base.response.BaseActivity;
import app.ui.databinding.WebContentBinding;
import app.util.ApiHelper;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

/**
 * Shows the subscription from the result, or loads the paywall when there is none.
 */
public final class SubscriptionResultTask implements MvpBasePresenter.ViewAction {

    /**
     * The raw response; it is read only in run.
     */
    public final JSONObject result;

    public SubscriptionResultTask(JSONObject result) {
        this.result = result;
    }

    @Override
    public final void run(Object obj) {
        JSONObject result = this.result;
        SubscriptionView subscriptionView = (SubscriptionView) obj;

        if (ApiHelper.INSTANCE.hasSubscription(result)) {
            String subscription;
            try {
                // The value is read as a string and parsed again by Gson, so it must hold JSON
                // text. A missing data object or subscription key throws the JSONException
                // unchecked.
                subscription = result.getJSONObject("data").getString("subscription");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            ((BaseActivity) subscriptionView).hideLoading();
            Subscription subscriptionObj = new Gson().fromJson(subscription, Subscription.class);
            ((SubscriptionActivity) subscriptionView).showSubscription(subscriptionObj);
            SharedPreferences sharedPreferences = PrefUtils.preferences;
            String key = "PrefUtils.PREF_IS_SUBSCRIBED";
            // commit writes synchronously, so the flag is stored before run returns.
            sharedPreferences.edit().putBoolean(key, true).commit();
        } else {
            SubscriptionActivity activity = (SubscriptionActivity) subscriptionView;
            WebContentBinding webContentBinding = activity.mBinding;
                // The paywall path is appended to a base URL string resource, chosen by comparing
                // EnvEnum.PROD with EnvEnum.STAGING.
                webContentBinding.webView.loadUrl(activity.getString(com.cylanix.b2c.android.enums.EnvEnum.PROD == com.cylanix.b2c.android.enums.EnvEnum.STAGING ? R.string.static_url_staging : R.string.static_url_production) + "paywall/index.html");
                // The paywall replaces the divider.
                webContentBinding.webView.setVisibility(View.VISIBLE);
                webContentBinding.dividerView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows a checked exception unchecked through a generic cast. It never returns; the
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
