package app.util.article;

/**
 * Article id helpers.
 */
public final class ArticleIdUtils {

    private ArticleIdUtils() {
    }

    /**
     * The id up to its first "?"; an id without one is returned whole.
     */
    public static CharSequence withoutQueryInArticleId(String articleId) {
        int index = articleId.indexOf('?');
        return index < 0 ? articleId : articleId.substring(0, index);
    }
}
