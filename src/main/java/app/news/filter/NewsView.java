package app.news.filter;

import com.cylanix.b2c.android.models.News;
import com.cylanix.b2c.android.models.NewsFilerItem;

import app.base.response.AppView;

import java.util.List;

/**
 * hideRefreshing is always called together with hideLoading when a news result arrives.
 */
public interface NewsView extends AppView {
    void showLoading();

    void initNews();

    void hideRefreshing();

    void refreshNews();

    void setFilterItems(List<NewsFilerItem> list);

    void showFilters(List<NewsFilerItem> list, boolean refresh);

    void showNews(News news);

    void showNewsCounter(int count);
}
