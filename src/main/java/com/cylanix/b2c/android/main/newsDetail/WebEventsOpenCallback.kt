/*
 * Reopens the detail screen on another item. Gson parses the result's "data" string into a Hit. A
 * missing id is taken from idRef, and isBravoVo is true for any type other than "take". The
 * activity's own intent is refilled with the item, item type and nested flag, then restarted.
 */
package com.cylanix.b2c.android.main.newsDetail

import android.content.Intent
import app.news.detail.NewsDetailView
import com.cylanix.b2c.android.models.Hit
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebEventsOpenCallback constructor(
    private val idRef: Ref.ObjectRef<String>,
    private val type: String,
    private val view: NewsDetailView,
) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        val gson = Gson()
        // getString throws JSONException when "data" is absent.
        val item = gson.fromJson(result.getString("data"), Hit::class.java)
        item?.let {
            item?.id = item?.id ?: idRef.element
            item?.isBravoVo = type != "take"

            val intent: Intent = (view as NewsDetailActivity).intent
            // Reusing the current intent keeps its other extras; these puts overwrite extras with
            // the same keys.
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", item)
            intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", view.itemKey)
            intent.putExtra("NewsDetailActivityIS_NESTED_KEY", true)

            // Cancello l'activity corrente e riapro l'intent senza transizioni
            view.finish()
            // Passing 0, 0 around both finish and startActivity suppresses the exit and enter
            // animations, so the swap looks like one screen.
            view.overridePendingTransition(0, 0)
            view.startActivity(intent)
            view.overridePendingTransition(0, 0)
        }
    }
}
