/*
 * Runs against the news detail view once a related-content result arrives. If the JSON has a
 * non-empty "data" object, it picks a page function name from the Hit's type and adds a "theme"
 * key from the app's night mode. It then passes the whole object to the activity's web view as a
 * JavaScript call. As a Mosby ViewAction, run receives the view it is applied to, and the code
 * casts that view to NewsDetailActivity.
 */
package app.news.detail;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Hit;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.ui.databinding.ArticleBinding;

public final class LoadRelatedCallback implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final JSONObject result;
    public final Hit hit;

    public LoadRelatedCallback(JSONObject result, Hit hit) {
        this.result = result;
        this.hit = hit;
    }

    @Override
    public final void run(Object view) {
        try {
            JSONObject result = this.result;
            Hit hit = this.hit;
            NewsDetailView detailView = (NewsDetailView) view;
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(hit, "$hit");
            Intrinsics.checkNotNullParameter(detailView, "view");
            // A missing or empty "data" object sends nothing to the page, and getJSONObject throws
            // JSONException if "data" is present but is not an object.
            if (result.has("data") && result.getJSONObject("data").length() > 0) {
                NewsDetailActivity activity = (NewsDetailActivity) detailView;
                Intrinsics.checkNotNullParameter(hit, "hit");
                Intrinsics.checkNotNullParameter(result, "json");
                // This default stays only for an isBravoVo() hit that is neither video nor
                // podcast; every hit that is not isBravoVo() gets LOAD_RELATED_TAKE.
                String function = "LOAD_RELATED_ARTICLE";
                if (hit.isBravoVo()) {
                    if (hit.isVideo()) {
                        function = "LOAD_RELATED_VIDEO";
                    } else if (hit.isPodcast()) {
                        function = "LOAD_RELATED_PODCAST";
                    }
                } else {
                    function = "LOAD_RELATED_TAKE";
                }
                String theme;
                if (App.Companion.getInstance().isNightMode()) {
                    theme = "dark";
                } else {
                    theme = "white";
                }
                // put changes the caller's JSONObject, so the "theme" key stays on result after
                // run returns.
                result.put("theme", theme);
                // The JSON is inlined through its toString without quotes, so the page receives an
                // object literal. For example,
                // window.callFunction("LOAD_RELATED_VIDEO",{"data":{...},"theme":"dark"}).
                String script = "window.callFunction(\"" + function + "\"," + result + ')';
                ArticleBinding articleBinding = activity.mBinding;
                if (articleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The null callback means the script's return value is ignored.
                articleBinding.webView.evaluateJavascript(script, null);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException leave run without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
