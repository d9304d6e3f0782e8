package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel$addFavouriteOrRemove$1;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel$addFavouriteOrRemove$2;
import com.cylanix.b2c.android.api.viewmodels.MainViewModel$addFavouriteOrRemove$3;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity$initListeners$3$1$1$1;
import com.cylanix.b2c.android.models.Hit;

import app.net.billing.NewsRepository;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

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
        if (hit != null && hit.getId() != null && ((NewsDetailPresenter) newsDetailActivity.u).data.length() > 0) {
            MainViewModel model = newsDetailActivity.mainViewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                throw null;
            }
            // The data is captured as a string at click time and handed to the third callback.
            String json = ((NewsDetailPresenter) newsDetailActivity.u).data.toString();
            NewsDetailActivity$initListeners$3$1$1$1 listener = new NewsDetailActivity$initListeners$3$1$1$1(newsDetailActivity, hit);
            h.a.a.c.a disposables = model.disposables;
            NewsRepository newsRepository = model.newsRepository;
            String prefix = model.getString(R.string.favorite);
            String id = hit.getId();
            Intrinsics.checkNotNull(id);
            // The request key is the favorite string resource followed by the id. The hit's
            // current isFavorite value is sent with it. The subscription goes into the model's
            // disposables.
            disposables.c(SubscribersKt.f(model.prepareRequest(newsRepository.toggleFavorite(Intrinsics.stringPlus(prefix, id), hit.isFavorite()), model.errorHandler(),
                    new MainViewModel$addFavouriteOrRemove$1(model, hit)),
                    new MainViewModel$addFavouriteOrRemove$2(listener, model),
                    new MainViewModel$addFavouriteOrRemove$3(model, hit, json, listener)));
        }
    }
}
