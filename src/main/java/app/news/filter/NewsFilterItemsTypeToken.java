package app.news.filter;

import com.cylanix.b2c.android.models.NewsFilerItem;

import java.util.List;

/**
 * The subclass keeps List<NewsFilerItem> as its generic superclass argument.
 */
public final class NewsFilterItemsTypeToken extends f.e.e.s.a<List<NewsFilerItem>> {
}
