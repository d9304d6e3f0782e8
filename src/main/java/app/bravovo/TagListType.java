/*
 * Gson type token for List<? extends TagInfo>, keeping the element type.
 */
package app.bravovo;

import com.cylanix.b2c.android.models.TagInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TagListType extends TypeToken<List<? extends TagInfo>> {
}
