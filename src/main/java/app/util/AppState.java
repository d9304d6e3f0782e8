package app.util;

import com.cylanix.b2c.android.enums.NewsItemExtra;

/**
 * A tag tapped in an article that was opened from another article: that article can't hand a
 * result back to the news list, so it leaves the tag here and the news list takes it on resume.
 */
public final class AppState {
    public static NewsItemExtra newsItemExtra;
    public static String newsItemTag;

    private AppState() {
    }
}
