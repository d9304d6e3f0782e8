/*
 * Rebuilds the presenter's news filter list from the given buckets and hands it to the view. Names
 * are lowercased, each item takes its selected state from stored preferences, duplicates are
 * dropped, and the survivors are capitalized.
 */
package app.news.filter

import com.cylanix.b2c.android.models.NewsFilerItem
import prefs.PrefUtils
import java.util.Locale

class NewsBucketFilter(private val presenter: NewsPresenter, private val buckets: List<NewsFilerItem>) :
    com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<NewsView> {
    override fun run(view: NewsView) {
        presenter.apply {
            if (filterItems.isNotEmpty()) {
                filterItems.clear()
            }

            if (buckets.isNotEmpty()) {
                buckets.mapTo(filterItems) {
                    NewsFilerItem(
                        it.name.lowercase(Locale.getDefault()),
                        PrefUtils.hasNewsFilter(it)
                    )
                }
                // Names that match after lowercasing collapse into one, keeping the first; "Sport"
                // and "SPORT" become a single "sport".
                filterItems = filterItems
                    .distinctBy { it.name }
                    .toMutableList()
            }

            // This also runs when buckets is empty, so the view then receives the cleared, empty
            // list.
            filterItems.forEach { it.name = it.name.capitalize(Locale.getDefault()) }

            view.setFilterItems(filterItems)
        }
    }
}
