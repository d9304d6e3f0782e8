/*
 * Logs the filter event and opens the news filter dialog. The dialog is loaded with the
 * presenter's current filter items, and the fragment is its listener for results.
 */
package app.news.filter;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.news.NewsFragment;
import com.cylanix.b2c.android.models.NewsFilerItem;

import app.ui.filter.NewsFilterDialogFragment;

import java.util.List;

public final class NewsFilterClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsFilterClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        NewsFragment newsFragment = this.fragment;
        // The content type is left empty.
        BaseFragment.Companion.logEvent(newsFragment, "NOTIZ_FILTRO", "");
        List<NewsFilerItem> tagsList = newsFragment.getPresenter().filterItems;
        NewsFilterDialogFragment dialog = new NewsFilterDialogFragment();
        dialog.setNewsFilters(tagsList);
        dialog.setListener(newsFragment);
        // The dialog is shown on the parent fragment manager with its own tag, which is null
        // before it is first shown.
        dialog.show(newsFragment.getParentFragmentManager(), dialog.getTag());
    }
}
