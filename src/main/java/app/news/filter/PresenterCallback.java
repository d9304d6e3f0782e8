package app.news.filter;

public final class PresenterCallback implements f.f.a.c.b.a {
    public final NewsPresenter presenter;

    public PresenterCallback(NewsPresenter newsPresenter) {
        this.presenter = newsPresenter;
    }

    @Override
    public final void a(Object obj) {
        NewsPresenter newsPresenter = this.presenter;
        // Any object that is not a NewsView ends in a ClassCastException.
        NewsView newsView = (NewsView) obj;
        // the filters are loaded only once
        if (!newsPresenter.loaded) {
            newsPresenter.loaded = true;
            newsView.showLoading();
            newsView.initNews();
        }
    }
}
