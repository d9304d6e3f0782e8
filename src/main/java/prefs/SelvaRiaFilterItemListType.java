package prefs;

import com.cylanix.b2c.android.models.SelvaRiaFilterItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken keeping List<SelvaRiaFilterItem> as the element type through erasure.
 */
public final class SelvaRiaFilterItemListType extends TypeToken<List<SelvaRiaFilterItem>> {
}
