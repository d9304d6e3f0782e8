package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.main.newsDetail.FavouriteResultCallback;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Hit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the article's favourite state on the server.
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public FavouriteClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        Hit hit = newsDetailActivity.hit;
        // Nothing happens without a hit, a hit id and non-empty presenter data.
        NewsDetailPresenter presenter = (NewsDetailPresenter) newsDetailActivity.presenter;
        if (hit != null && hit.getId() != null && presenter.jsonData.length() > 0) {
            MainViewModel model = newsDetailActivity.mainViewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
            // The data is captured as a string at click time and stored offline with the change.
            String json = presenter.jsonData.toString();
            // The request key is the favorite string resource followed by the id. The hit's
            // current isFavorite value picks adding or removing.
            model.addFavouriteOrRemove(hit, json, new FavouriteResultCallback(newsDetailActivity, hit));
        }
    }
}
