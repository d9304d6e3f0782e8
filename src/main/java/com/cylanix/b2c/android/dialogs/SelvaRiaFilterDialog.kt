/*
 * Shows a bottom sheet for choosing followed tags: the bottom list holds the followed tags read
 * from a JSON string in preferences, and the top list holds fetched tags that are not followed
 * yet. The tag request's result is routed by its content. A 401 or 403 response code, or error
 * code "p1000", clears the subscription flag, tells the listener and dismisses the sheet. Error
 * code "103" asks the listener for stored offline tags, and other errors show an error dialog. A
 * successful response fills the top list and is passed to the listener as raw JSON. Every toggle
 * or drag end rewrites the followed list to preferences.
 */
package com.cylanix.b2c.android.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.models.SelvaRiaFilterItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.news.list.FilterAdapter
import app.callbacks.SwipeCallback
import app.bravelio.dao.BraveLio
import app.ui.databinding.ContentHomeBinding
import app.ui.filter.BaseFilterBottomSheet
import app.ui.filter.ClearSearchClickListener
import app.ui.filter.DialogCloseClickListener
import app.ui.filter.FilterSearchClickListener
import app.selvaria.SelvaRiaFilterItemComparator
import app.ui.filter.SearchTextWatcher
import prefs.SelvaRiaFilterItemListType
import prefs.PrefUtils
import app.util.DialogSheetCallback
import app.ui.views.TrimSpaceWatcher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both adapters report toggles and drag starts here, and the swipe callback reports drag ends
 * here.
 */
class SelvaRiaFilterDialog : BaseFilterBottomSheet(), FilterAdapter.FilterAdapterListener, SwipeCallback.SwipeListener {

    /**
     * Adapter built with true for the bottom list; its reindexed items are the only list written
     * back to preferences.
     */
    lateinit var followedAdapter: FilterAdapter
    /**
     * Adapter built with false for the top list of fetched tags not yet followed.
     */
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var touchHelper: ItemTouchHelper
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Assigned only in createContentView, so initViews must run after it or this lateinit read
     * throws.
     */
    lateinit var mBinding: ContentHomeBinding
    private lateinit var dialog: BottomSheetDialog
    /** One callback for every start: the sheet adds a callback it already holds only once. */
    private val sheetCallback by lazy { DialogSheetCallback(dialog) }
    /**
     * Every use goes through a safe call, so with no listener nothing is notified and no offline
     * fallback is tried.
     */
    var listener: FilterCallback? = null
    /**
     * Holds every bucket key seen so far; nothing shown clears it, so later merges keep earlier
     * keys.
     */
    private var selectedItems = mutableListOf<SelvaRiaFilterItem>()

    override fun initViews() {
        mBinding.closeButton.setOnClickListener(DialogCloseClickListener(this))

        mBinding.searchInput.addTextChangedListener(TrimSpaceWatcher(mBinding.searchInput))
        mBinding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        mBinding.searchLayout.setEndIconOnClickListener(ClearSearchClickListener(this))
        mBinding.actionButton.setOnClickListener(FilterSearchClickListener(this))

        followedAdapter = FilterAdapter(true, this)
        mBinding.bottomRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.bottomRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_bg)?.let { drawable ->
                setDrawable(drawable)
            }
        })
        mBinding.bottomRecycler.adapter = followedAdapter
        // The touch helper is attached only to the bottom list, so only followed items can be
        // dragged or swiped.
        touchHelper = ItemTouchHelper(SwipeCallback(this))
        touchHelper.attachToRecyclerView(mBinding.bottomRecycler)

        // The same literal key is read in mergeBuckets and written in onDragEnd and
        // onFilterToggled, so all four places must match.
        val json = PrefUtils.preferences.getString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", null)
        val list: List<SelvaRiaFilterItem> = if (json == null) ArrayList()
                else Gson().fromJson<List<SelvaRiaFilterItem>>(json, SelvaRiaFilterItemListType().type)
        // distinctBy compares names case-sensitively and keeps the first occurrence, so "News" and
        // "news" both stay.
        val filteredList = list.distinctBy { it.name }
        val followedItems = filteredList.toMutableList()
        
        if (followedItems.size > 1) followedItems.sortWith(SelvaRiaFilterItemComparator())
        followedAdapter.items = followedItems
        followedAdapter.notifyDataSetChanged()

        filterAdapter = FilterAdapter(false, this)
        mBinding.topRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.topRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_bg)?.let { drawable ->
                setDrawable(drawable)
            }
        })
        mBinding.topRecycler.adapter = filterAdapter
        // The same handler runs for error and success results, and the checks below pick the first
        // matching case.
        viewModel.getTopTags("all") {
            // The search bar is hidden on every response, before any branch is checked.
            mBinding.searchBar.root.visibility = View.GONE
            // The 403 and 401 branches do exactly the same work.
            if (it.has("responseCode") && it.getInt("responseCode") == 403) {
                PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply()
                listener?.onSubscriptionRequired()
                dismiss()
            } else if (it.has("responseCode") && it.getInt("responseCode") == 401) {
                PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply()
                listener?.onSubscriptionRequired()
                dismiss()
            } else if (it.has("error") && it.getJSONObject("error").length() > 0) {
                val error = it.getJSONObject("error")
                if (error.has("code")) {
                    val code = error.getString("code")
                    if (code == "p1000") {
                        PrefUtils.preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply()
                        listener?.onSubscriptionRequired()
                        dismiss()
                    } else if (code == "103") {
                        // Fall back to the tags stored offline
                        listener?.let {
                            // On success the offline JSON is parsed with the same data and buckets
                            // shape as a live response; on failure the error code itself is shown.
                            it.loadOfflineTags(OfflineKey.MY_AGI_TAGS.name, { offline ->
                                try {
                                    val jsonObject = JSONObject(offline.json)
                                    if (jsonObject.has("data")) {
                                        val data = jsonObject.getJSONObject("data")
                                        // A non-empty data object without "buckets" throws here,
                                        // and the catch below only prints it.
                                        if (data.length() > 0) {
                                            val buckets = jsonObject.getJSONObject("data").getJSONArray("buckets")
                                            mergeBuckets(buckets)
                                        }
                                    }
                                } catch (ex: JSONException) {
                                    ex.printStackTrace()
                                }
                            }, {
                                showErrorDialog(code)
                            })
                        }
                    } else {
                        showErrorDialog(code)
                    }
                } else if (error.has("message")) {
                    showErrorDialog(error.getString("message"))
                }
            } else {
                // Unlike the offline path, this path has no try block, so a missing "buckets"
                // array throws out of the callback.
                if (it.has("data")) {
                    val data = it.getJSONObject("data")
                    if (data.length() > 0) {
                        val buckets = it.getJSONObject("data")
                            .getJSONArray("buckets")
                        mergeBuckets(buckets)

                        // The lambda parameter is named callback, so "it" below is still the whole
                        // response, which is what the offline path later reparses.
                        listener?.let {callback ->
                            callback.onTagsLoaded(BraveLio(OfflineKey.MY_AGI_TAGS.name, json = it.toString()))
                        }
                    }
                }
            }
        }

    }

    // Adds new bucket keys and lists the ones that are not followed yet
    private fun mergeBuckets(buckets: JSONArray) {
        // Example: with selectedItems empty and keys "Tech", "tech", "Art", "tech" matches "Tech"
        // ignoring case and is skipped, so Tech and Art are added.
        if (buckets.length() > 0) {
            for (i in 0 until buckets.length()) {
                val obj = buckets.getJSONObject(i)
                val key: String = obj.getString("key")
                if (selectedItems.find { item: SelvaRiaFilterItem ->
                        item.name.equals(
                            key,
                            ignoreCase = true
                        )
                    } == null) {
                    selectedItems.add(SelvaRiaFilterItem(0, key, false))
                }
            }
        }
        // Saved filters are read again here rather than taken from followedAdapter, so the
        // preferences must already be up to date.
        val savedFilters = PrefUtils.preferences.getString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", null)
        val savedItems: List<SelvaRiaFilterItem> = if (savedFilters == null) ArrayList()
                else Gson().fromJson<List<SelvaRiaFilterItem>>(savedFilters, SelvaRiaFilterItemListType().type)

        val savedFilteredList = savedItems.distinctBy { it.name }

        // Exclusion ignores case: if "art" is saved, "Art" is dropped, and only Tech remains in
        // the example above.
        val remainingAdapterItems = selectedItems.filter { filterItem ->
            savedFilteredList.none { filterItem.name.equals(it.name, ignoreCase = true) }
        }
        // A case-sensitive dedupe; selectedItems already holds no names that differ only in case.
        val adapterItems = remainingAdapterItems.distinctBy { it.name }
        val mutableList = adapterItems.toMutableList()
        filterAdapter.items = mutableList
        filterAdapter.notifyDataSetChanged()
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Starts a drag on the bottom list's helper even when the holder comes from the top
        // adapter.
        touchHelper.startDrag(viewHolder)
    }

    override fun onStart() {
        super.onStart()
        // The sheet opens expanded on every start; the lazy callback is the same instance each
        // time.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(sheetCallback)

    }

    /**
     * Saves the new order after a drag and tells the listener with showProgress false.
     */
    override fun onDragEnd() {
        followedAdapter.let { adapter ->
            val newList = adapter.reindexItems()
            val itemsJson = Gson().toJson(newList)
            PrefUtils.preferences.edit().putString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", itemsJson).apply()
            listener?.onFiltersChanged(false)
        }
    }

    /**
     * isFollowed true means the item came from the bottom list; a suggestion unfollowed there is
     * dropped instead of going back to the top list.
     */
    override fun onFilterToggled(filterItem: SelvaRiaFilterItem, isFollowed: Boolean) {
        if (isFollowed) {
            followedAdapter.removeItem(filterItem)
            if (!filterItem.isSuggestion) {
                filterAdapter.items.add(filterItem)
                filterAdapter.notifyItemInserted(filterAdapter.items.size - 1)
            }
        } else {
            if (filterItem.isSuggestion) {
                // Clearing the query and hiding the keyboard happen only when a search suggestion
                // is followed.
                mBinding.searchInput.setText(null)
                val inputSearch: View = mBinding.searchInput
                val context = requireContext()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(inputSearch.windowToken, 0)
                val adapterList = filterAdapter.reindexItems()
                // The match ignores case, and only then does the item stop being a suggestion.
                if (adapterList.any { it.name.equals(filterItem.name, ignoreCase = true) }) {
                    filterAdapter.removeItem(filterItem)
                    filterItem.isSuggestion = false
                }
            }
            followedAdapter.items.add(filterItem)
            followedAdapter.notifyItemInserted(followedAdapter.items.size - 1)
            // removeItem on the top adapter runs for every followed item, suggestion or not.
            filterAdapter.removeItem(filterItem)
        }
        // Both branches end by saving the followed list and notifying the listener, the same as
        // onDragEnd.
        followedAdapter.let { adapter ->
            val newList = adapter.reindexItems()
            val itemsJson = Gson().toJson(newList)
            PrefUtils.preferences.edit().putString("PrefUtils.PREF_MY_AGI_FILTER_ITEMS", itemsJson).apply()
            listener?.onFiltersChanged(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onStart uses dialog, so this assignment must come before it; reading the lateinit field
        // earlier throws.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        mBinding = ContentHomeBinding.inflate(layoutInflater, viewGroup, false)
        // The returned view is rootLayout from the binding, not its root property.
        return mBinding.rootLayout
    }

    /**
     * Lets the host save fetched tags, reload tags on change, handle a lost subscription and
     * provide offline tags with success and error callbacks.
     */
    interface FilterCallback {
        fun onTagsLoaded(offlineTag: BraveLio)
        fun onFiltersChanged(showProgress: Boolean)
        fun onSubscriptionRequired()
        fun loadOfflineTags(offlineKey: String, onSuccess: (BraveLio) -> Unit, onError: () -> Unit)
    }
}
