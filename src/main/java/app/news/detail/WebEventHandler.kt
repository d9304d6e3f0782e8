/*
 * Handles a JSON message from the article web content as a view action on the news detail view. It
 * can open a tag and, depending on the action, load more articles or a single article, with
 * callbacks that report back to the presenter.
 */
package app.news.detail

import com.cylanix.b2c.android.enums.NewsItemExtra
import com.cylanix.b2c.android.main.newsDetail.WebEventsLoadCallback
import com.cylanix.b2c.android.main.newsDetail.WebEventsResultCallback
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebEventHandler(private val message: JSONObject, private val presenter: NewsDetailPresenter) :
    com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction<NewsDetailView> {
    override fun run(view: NewsDetailView) {
        presenter.apply {
            // getString and getJSONObject throw if "action" or "data" is missing, so both are
            // required before the has("data") check below.
            val action = message.getString("action")
            val data = message.getJSONObject("data")

            // The tag is opened only once loaded. It runs in addition to the action branch
            // below.
            if (loaded && message.has("data") && message.getJSONObject("data").has("tag")) {
                // The "content_tags" action opens a CONTENT_TAG, and any other action opens a TAG.
                view.openTag(
                    if (action == "content_tags") {
                        NewsItemExtra.CONTENT_TAG
                    } else {
                        NewsItemExtra.TAG
                    },
                    data.getString("tag")
                )
            }

            when {
                action == "loadMoreArticles" && data.has("kpm3id") -> {
                    // The prefix is always "agi:sur:", for example kpm3id "42" becomes
                    // "agi:sur:42".
                    val id = "agi:sur:${data.getString("kpm3id")}"
                    view.loadMoreArticles(id, WebEventsResultCallback(presenter, view))
                }
                action == "loadArticle" && data.has("kpm3id") -> {
                    val type = data.getString("type")
                    val id = Ref.ObjectRef<String>()
                    id.element = data.getString("kpm3id")

                    // For example, kpm3id "42" with type "take" gives "agi:sur:42", and any other
                    // type gives "agi:agiselection:42"; a missing "type" throws.
                    id.element = (if (type == "take") "agi:sur:" else "agi:agiselection:") + id.element

                    // WebEventsLoadCallback receives the Ref holder rather than the prefixed string.
                    view.loadArticle(id.element, WebEventsLoadCallback(presenter, id, type, view))
                }
            }
        }
    }
}
