/*
 * Mosby view action that NewsPresenter.fetchFilters runs while a view is attached. It switches
 * loaded on, shows loading and calls initNews.
 */
package app.news.filter;

public final class InitNewsAction implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final NewsPresenter presenter;

    public InitNewsAction(NewsPresenter newsPresenter) {
        this.presenter = newsPresenter;
    }

    @Override
    public final void run(Object obj) {
        NewsPresenter newsPresenter = this.presenter;
        NewsView newsView = (NewsView) obj;
        // the filters are loaded only once
        if (!newsPresenter.loaded) {
            newsPresenter.loaded = true;
            newsView.showLoading();
            newsView.initNews();
        }
    }
}
