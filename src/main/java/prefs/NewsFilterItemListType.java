/*
 * Gson type token that keeps the full List<NewsFilerItem> type through erasure, used by PrefUtils
 * when parsing the stored news filters.
 */
package prefs;

import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NewsFilterItemListType extends TypeToken<List<NewsFilerItem>> {
}
