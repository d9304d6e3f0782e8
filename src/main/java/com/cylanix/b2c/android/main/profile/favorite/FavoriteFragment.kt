/*
 * Shows the user's saved news items in a vertical list and opens a detail screen when one is
 * tapped. onCreateView inflates and keeps the binding, then onViewCreated attaches the adapter
 * and, only when the stored login flag is true, asks the activity-scoped view model for the
 * offline list, reorders it and hands it to the adapter. Taps come back through onHitSelected,
 * which starts the detail activity with the chosen item.
 */
package com.cylanix.b2c.android.main.profile.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.news.list.NewsAdapter
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.databinding.FragmentFavoriteBinding
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import prefs.PrefUtils

class FavoriteFragment: Fragment(), NewsAdapter.OnHitClickListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var mBinding: FragmentFavoriteBinding
    lateinit var adapter: NewsAdapter
    /**
     * Scoped to the host activity, so the same instance is shared with that activity's other
     * fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                             ) = FragmentFavoriteBinding.inflate(inflater, container, false).run {
        mBinding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = NewsAdapter(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter

        // If the flag is missing or false, nothing is fetched and the list stays empty.
        if (PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_LOGGED_IN", false)) {
            // The callback's list is sorted in place before submission; the sort is stable, so
            // items of equal rank keep their fetched order.
            viewModel.getOfflineList {

                // Items of the listed types go after all others, the first listed type last
                it.sortWith(compareBy(
                        { item -> item.type == "podcast" },
                        { item -> item.type == "video" },
                        { item -> item.type == "agi:agiselection" },
                        { item -> item.type == "agi:sur" }))

                adapter.submitList(it)
            }
        }
    }

    override fun onHitSelected(hit: Hit) {
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
        // The hit travels as an extra, so the detail activity must read it back under this exact
        // key.
        intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        startActivity(intent)
    }
}
