package app.selvaria.section

import app.base.response.AppView
import app.news.list.HitListAdapter
import com.cylanix.b2c.android.models.News

/**
 * View of the section detail list: the presenter's callbacks show each page in its adapter.
 */
interface SectionDetailView : AppView {
    val newsAdapter: HitListAdapter

    fun showNews(news: News)
}
