/*
 * Fills one tab section from the captured result; the response argument is not read. It parses the
 * "data" string into News with Gson, sets each hit's id and media flags, and keeps at most three
 * hits. It then refills the adapter, toggles a text view and sets a view that is visible only when
 * there are no hits, all chosen by offlineKey. When insertOffline is true, it saves the whole
 * result as a BraveLio under offlineKey name, "_" and tag, the key that HandleResponseFailure
 * reads back.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

import android.view.View
import androidx.core.content.ContextCompat
import app.selvaria.tab.SelvaRiaTabView
import app.bravelio.dao.BraveLio
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class ShowSectionHits(
        private val result: JSONObject,
        private val offlineKey: OfflineKey,
        private val view: SelvaRiaTabView,
        private val insertOffline: Boolean,
        private val tag: String) : Function1<JSONObject, Unit> {
    override fun invoke(response: JSONObject) {
        // getString throws JSONException if result has no "data" field.
        val news = Gson().fromJson(result.getString("data"), News::class.java)
        val hits = mutableListOf<Hit>()
        if (news.hits.isNotEmpty()) {
            // map is used only to mutate each hit in place; its returned list is discarded.
            news.hits.map {
                // A hit with no id takes the first non-null id among its entries, and stays null
                // if there is none.
                it.id = it.id ?: it.entries?.mapNotNull { entry -> entry.id }?.firstOrNull()
                it.isBravoVo = offlineKey == OfflineKey.MY_AGI_SELECT
                // Takes the first entry whose type is non-null and reads that type's own type;
                // "Video" and "podcast" are compared case-sensitively, so any other value leaves
                // both flags false.
                val type = it.entries?.mapNotNull { entry -> entry.type }?.firstOrNull()?.type
                it.isVideo = type == "Video"
                it.isPodcast = type == "podcast"
            }
            // For example, five hits leave the first three, and one hit leaves one.
            hits.addAll(news.hits.take(3))
        }
        val view = view as SelvaRiaTabFragment
        val context = view.requireContext()
        // SUR and SELECT sections use this text color, while VIDEO and PODCAST use the color
        // picked below.
        val textColorId = if (hits.isEmpty()) R.color.textColor_7 else R.color.textColor_1
        val textColor = ContextCompat.getColor(context, textColorId)

        val colorId = if (hits.isNotEmpty()) R.color.white else R.color.gray_30
        val color = ContextCompat.getColor(view.requireContext(), colorId)
        // For example, an empty list gives VISIBLE and two hits give GONE.
        val visibility = if (hits.isEmpty()) View.VISIBLE else View.GONE

        // For any other key no views change, but the result is still saved when insertOffline is
        // true.
        when (offlineKey) {
            OfflineKey.MY_AGI_SUR -> {
                view.surAdapter.apply {
                    clear()
                    addHits(hits)
                }
                view.mBinding.sourceView.apply {
                    isEnabled = hits.isNotEmpty()
                    setTextColor(textColor)
                }
                view.mBinding.shareView.visibility = visibility
            }
            OfflineKey.MY_AGI_SELECT -> {
                view.articlesAdapter.apply {
                    clear()
                    addHits(hits)
                }
                view.mBinding.titleView.apply {
                    isEnabled = hits.isNotEmpty()
                    setTextColor(textColor)
                }
                view.mBinding.categoryView.visibility = visibility
            }
            OfflineKey.MY_AGI_VIDEO -> {
                view.videosAdapter.apply {
                    clear()
                    addHits(hits)
                }
                view.mBinding.summaryView.apply {
                    isEnabled = hits.isNotEmpty()
                    setTextColor(color)
                }
                view.mBinding.likesView.visibility = visibility
            }
            OfflineKey.MY_AGI_PODCAST -> {
                view.podcastAdapter.apply {
                    clear()
                    addHits(hits)
                }
                view.mBinding.dateView.apply {
                    isEnabled = hits.isNotEmpty()
                    setTextColor(color)
                }
                view.mBinding.commentsView.visibility = visibility
            }
            else -> {}
        }

        // The full response is saved even when it has no hits, under the key HandleResponseFailure
        // loads.
        if (insertOffline)
            BraveLio(offlineKey.name + "_" + tag, json = result.toString()).let {
                view.saveOfflineItem(it)
            }
    }
}
