/*
 * Static helpers over one shared SharedPreferences instance that holds the user's email, the saved
 * news filter list as JSON and a guide-shown counter. The preferences field must be assigned
 * before any accessor is called, because getPreferences throws otherwise. News filters are decoded
 * afresh on each read, so every hasNewsFilter call rereads and parses the whole list.
 */
package prefs;

import android.content.SharedPreferences;

import com.cylanix.b2c.android.models.NewsFilerItem;

import app.util.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class PrefUtils {
    private static final String PREF_NEWS_FILTER_ITEMS = "PrefUtils.PREF_NEWS_FILTER_ITEMS";
    private static final String PREF_SHOW_GUIDE = "PrefUtils.PREF_SHOW_GUIDE";
    public static final String PREF_USER_EMAIL = "PrefUtils.PREF_USER_EMAIL";
    /**
     * Assigned from outside this class; while it is null, every accessor here fails.
     */
    public static SharedPreferences preferences;

    public static final List<NewsFilerItem> getNewsFilterItems() {
        String string = getPreferences().getString(PREF_NEWS_FILTER_ITEMS, null);
        // When nothing is stored the result is an empty mutable list, not null.
        if (string == null) {
            return new ArrayList<>();
        }
        // The NewsFilterItemListType token makes the elements come back as NewsFilerItem rather
        // than generic maps.
        return (List) CommonUtils.fromJson(string, new NewsFilterItemListType().getType(), "Gson().fromJson(string, listType)");
    }

    public static final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    public static final String getUserEmail() {
        return getPreferences().getString(PREF_USER_EMAIL, null);
    }

    public static final boolean hasNewsFilter(NewsFilerItem newsFilerItem) {
        Intrinsics.checkNotNullParameter(newsFilerItem, "filerItem");
        List<NewsFilerItem> newsFilterItems = getNewsFilterItems();
        if (newsFilterItems.isEmpty()) {
            return false;
        }
        Iterator<NewsFilerItem> iterator = newsFilterItems.iterator();
        while (iterator.hasNext()) {
            // Matching is on name alone, ignoring case; the first match returns true.
            if (StringsKt.equals(iterator.next().getName(), newsFilerItem.getName(), true)) {
                return true;
            }
        }
        return false;
    }

    public static final void incrementGuideShownCount() {
        // Example: with nothing stored the default 1 gives 2, and later calls write 3 and then 4.
        // Once 4 is stored, the computed 5 is never written, so the count stays at 4. The first
        // value ever stored is 2, never 1.
        int count = getPreferences().getInt(PREF_SHOW_GUIDE, 1) + 1;
        // The stored count stops growing after 4
        if (count <= 4) {
            getPreferences().edit().putInt(PREF_SHOW_GUIDE, count).apply();
        }
    }
}
