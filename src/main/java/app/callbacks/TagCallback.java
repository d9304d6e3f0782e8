package app.callbacks;

import com.cylanix.b2c.android.models.TagInfo;

/**
 * Interface used to handle actions on a tag item
 */
public interface TagCallback {
    /**
     * callback in case a tag is selected
     *
     * @param tagInfo {@link TagInfo} selected
     */
    void onTagSelected(TagInfo tagInfo);

    /**
     * Takes no arguments; called once a tab's page has finished loading.
     */
    void onPageLoaded();
}
