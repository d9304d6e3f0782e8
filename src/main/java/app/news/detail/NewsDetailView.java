package app.news.detail;

import com.cylanix.b2c.android.enums.NewsItemExtra;

import app.base.response.AppView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The news detail screen as the page's events (WebEventHandler) reach it.
 */
public interface NewsDetailView extends AppView {
    void openTag(NewsItemExtra extra, String tag);

    void loadMoreArticles(String id, Function1<? super JSONObject, Unit> listener);

    void loadArticle(String id, Function1<? super JSONObject, Unit> listener);
}
