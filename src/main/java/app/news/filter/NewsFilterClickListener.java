package app.news.filter;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.news.NewsFragment;
import com.cylanix.b2c.android.models.NewsFilerItem;

import app.ui.filter.NewsFilterDialogFragment;

import java.util.List;

/**
 * Opens the filter dialog over the news list.
 */
public final class NewsFilterClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsFilterClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        NewsFragment newsFragment = this.fragment;
        // Mask 2 leaves the null second argument at its default.
        BaseFragment.trackEvent$default(newsFragment, "NOTIZ_FILTRO", null, 2, null);
        List<NewsFilerItem> tagsList = ((NewsPresenter) newsFragment.b0).filterItems;
        NewsFilterDialogFragment dialog = new NewsFilterDialogFragment();
        // The dialog gets the presenter's own list, not a copy taken here.
        dialog.tagsList = tagsList;
        // The fragment receives the dialog's callbacks.
        dialog.listener = newsFragment;
        dialog.y1(newsFragment.W(), dialog.D);
    }
}
