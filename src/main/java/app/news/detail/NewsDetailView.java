package app.news.detail;

import app.base.response.AppView;

/**
 * Marker type for the news detail screen, with no members of its own.
 */
public interface NewsDetailView extends AppView {
}
