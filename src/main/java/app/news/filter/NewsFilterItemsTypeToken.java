/*
 * Gson type token that holds the generic type List<NewsFilerItem> for deserialising filter lists.
 */
package app.news.filter;

import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NewsFilterItemsTypeToken extends TypeToken<List<NewsFilerItem>> {
}
