/*
 * Shows a bottom-sheet dialog for picking news filters. It holds a horizontal list of four type
 * entries, a vertical list of tag entries taken from newsFilters, and a search field.
 * onCreateDialog stores the dialog and createContentView stores the binding. initViews and onStart
 * read both, so those two methods must run first. Each entry's selection flag is loaded from
 * PrefUtils. The search field is prefilled from the first stored item marked isQuery. The click
 * and text listeners each receive this fragment.
 */
package app.ui.filter

import android.app.Dialog
import android.graphics.Paint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding
import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.news.list.NewsTagAdapter
import app.news.list.NewsTypeAdapter
import app.ui.views.SpacingItemDecoration
import app.ui.views.TrimSpaceWatcher
import app.util.DialogSheetCallback
import prefs.NewsFilterItemListType
import prefs.PrefUtils

class NewsFilterDialogFragment : BaseFilterBottomSheet() {

    var listener: FilterListener? = null
    /**
     * Set this before initViews runs. There each item's isSelected is overwritten in place from
     * preferences, and the same list is handed to the tag adapter.
     */
    var newsFilters: List<NewsFilerItem> = ArrayList()

    lateinit var typeAdapter: NewsTypeAdapter
    lateinit var newsTagsAdapter: NewsTagAdapter
    lateinit var mBinding: DialogFilterNewsBinding
    lateinit var dialog: BottomSheetDialog
    /** One callback for every start: the sheet adds a callback it already holds only once. */
    private val sheetCallback by lazy { DialogSheetCallback(dialog) }

    interface FilterListener {
        fun onFiltersApplied(filters: List<NewsFilerItem>, isApplied:Boolean)
    }

    override fun initViews() {
        typeAdapter = NewsTypeAdapter()
        mBinding.typesListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The 16 dp gap is converted with the system display density. For example, a density of
        // 2.0 gives a 32 px gap between type items.
        mBinding.typesListView.addItemDecoration(SpacingItemDecoration(Resources.getSystem().displayMetrics.density.times(16).toInt()))
        mBinding.typesListView.adapter = typeAdapter

        val types = mutableListOf<NewsFilerItem>().apply {
           add(NewsFilerItem("===Breaking", isType = true))
            add(NewsFilerItem("==Top", isType = true))
            add(NewsFilerItem("=Trending", isType = true))
            add(NewsFilerItem("Normali", isType = true))
        }
        // The "Normali" entry is stored in the preferences under the name "Normal"
        types.forEach { it.isSelected = PrefUtils.hasNewsFilter(if (it.name == "Normali") it.copy().apply { name = "Normal" } else it) }
        typeAdapter.types = types

        newsTagsAdapter = NewsTagAdapter()
        mBinding.factsListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.factsListView.adapter = newsTagsAdapter

        newsFilters.forEach { it.isSelected = PrefUtils.hasNewsFilter(it) }
        newsTagsAdapter.tags = newsFilters

        mBinding.actionClose.setOnClickListener(NewsFilterCloseClickListener(this))
        mBinding.btnClear.paintFlags = mBinding.btnClear.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.btnClear.setOnClickListener(ResetNewsFiltersClickListener(this))
        // The stored filter list is read as a Gson JSON string under this key. A missing value
        // becomes an empty list, so the search field stays empty.
        val filerItem = (PrefUtils.preferences.getString("PrefUtils.PREF_NEWS_FILTER_ITEMS", null)?.let { string->
            val listType = NewsFilterItemListType().type
            val items: List<NewsFilerItem> = Gson().fromJson(string, listType)
            items
        } ?: mutableListOf<NewsFilerItem>()).firstOrNull{ it.isQuery  }
        filerItem?.let { mBinding.inputSearch.setText(it.name)  }
        mBinding.btnShow.setOnClickListener(ApplyNewsFiltersClickListener(this))
        mBinding.inputSearch.addTextChangedListener(TrimSpaceWatcher(mBinding.inputSearch))
        mBinding.inputSearch.addTextChangedListener(NewsSearchTextWatcher(this))
        mBinding.inputSearchLayout.setEndIconOnClickListener(ClearNewsSearchClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // Each start reopens the sheet fully expanded, and sheetCallback is registered on the same
        // behavior.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val behavior = dialog.behavior
        behavior.addBottomSheetCallback(sheetCallback)
    }

    /**
     * Keeps the BottomSheetDialog from the base class in the dialog field for onStart and
     * sheetCallback. The cast throws if the base class returns any other Dialog type.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).run {
        dialog = this
        dialog
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = DialogFilterNewsBinding.inflate(inflater, container, false).run {
        // The binding is saved so that initViews can reach the lists, buttons and search input.
        mBinding = this
        root
    }


    companion object {
       const val  DEFAULT_FILTER_ID = 0
    }


}
