/*
 * Shows four lists of hits (SUR, articles, videos and podcasts) for a single filter item, with
 * pull-to-refresh and paywall buttons. onAttach reads the show-progress flag and the filter item
 * from the arguments, and onCreateView inflates the binding. onViewCreated then styles the
 * buttons, creates the four HitListAdapters and calls loadData. loadData sends four collection
 * requests through the activity-scoped MainViewModel, and each response goes to the presenter
 * tagged with its own OfflineKey. Taps on list items come back through HitListener, which opens
 * news detail or forwards a subscription demand to the pager callback.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.cylanix.b2c.android.R
import app.news.list.HitListAdapter
import app.main.tabs.MyAgiPagerAdapter
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.databinding.FragmentSelvaRiaTabBinding
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.enums.OfflineKey
import app.base.response.BaseActivity
import app.selvaria.tab.SelvaRiaTabLoginListener
import app.selvaria.tab.SelvaRiaTabSignUpListener
import app.selvaria.tab.SelvaRiaTabSubscribeListener
import app.selvaria.tab.SelvaRiaTabPodcastListener
import app.selvaria.tab.SelvaRiaTabPresenter
import app.selvaria.tab.SelvaRiaTabRefreshListener
import app.selvaria.tab.SelvaRiaTabSelectionListener
import app.selvaria.tab.SelvaRiaTabSurListener
import app.selvaria.tab.SelvaRiaTabVideoListener
import app.selvaria.tab.SelvaRiaTabView
import com.cylanix.b2c.android.main.base.BaseFragment
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.SelvaRiaFilterItem

/**
 * Acts as both the SelvaRiaTabView for its presenter and the HitListener for all four adapters, so
 * list events from every section end up in this one fragment.
 */
class SelvaRiaTabFragment : BaseFragment<SelvaRiaTabView, SelvaRiaTabPresenter>(), SelvaRiaTabView, HitListAdapter.HitListener {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentSelvaRiaTabBinding
    /**
     * Filled from the arguments in onAttach. When it is null, onViewCreated neither loads data nor
     * wires the four section buttons.
     */
    var filterItem: SelvaRiaFilterItem? = null
    /**
     * This and the three adapters below are assigned only in onViewCreated, one per list in the
     * layout.
     */
    lateinit var articlesAdapter: HitListAdapter
    lateinit var podcastAdapter: HitListAdapter
    lateinit var surAdapter: HitListAdapter
    lateinit var videosAdapter: HitListAdapter
    /**
     * Set from outside the fragment. While it is null, onSubscriptionRequired does nothing.
     */
    var callback: MyAgiPagerAdapter.SelvaRiaPagerListener? = null
    /**
     * activityViewModels gives every fragment of the host activity the same MainViewModel
     * instance.
     */
    private val viewModelLazy: MainViewModel by activityViewModels()

    fun getViewModel() = viewModelLazy
    
    /**
     * The true default never takes effect once the fragment is attached, because onAttach
     * overwrites it with the argument and falls back to false.
     */
    var showProgress = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = FragmentSelvaRiaTabBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    // Requests the SUR, article, video and podcast collections for the filter's tag or search query.
    fun loadData(item: SelvaRiaFilterItem) {
        // A suggestion sends its name as the free-text "q" parameter. Otherwise the name goes into
        // both "content_tags[]" and "tags[]". For example, a non-suggestion item named N yields
        // {collection=sur, content_tags[]=N, tags[]=N}.
        getViewModel().getSelvaRiaCollection(mutableMapOf<String, String>().apply {
            this["collection"] = "sur"
            if (item.isSuggestion) {
                this["q"] = item.name
            } else {
                this["content_tags[]"] = item.name
                this["tags[]"] = item.name
            }
        }) {
            // All four requests pass their result to the same handleResponse, so the OfflineKey is
            // the only argument that tells the SUR result apart from the other three.
            presenter.handleResponse(item.name, it, OfflineKey.MY_AGI_SUR)
        }

        // This request and the two after it query the "agiselection" collection. They differ only
        // in the "content_types[]" value and in the OfflineKey passed to the presenter.
        getViewModel().getSelvaRiaCollection(mutableMapOf<String, String>().apply {
            this["collection"] = "agiselection"
            this["content_types[]"] = "Articolo"
            if (item.isSuggestion) {
                this["q"] = item.name
            } else {
                this["content_tags[]"] = item.name
                this["tags[]"] = item.name
            }
        }) {
            presenter.handleResponse(
                item.name,
                it,
                OfflineKey.MY_AGI_SELECT
            )
        }

        getViewModel().getSelvaRiaCollection(mutableMapOf<String, String>().apply {
            this["collection"] = "agiselection"
            this["content_types[]"] = "Video"
            if (item.isSuggestion) {
                this["q"] = item.name
            } else {
                this["content_tags[]"] = item.name
                this["tags[]"] = item.name
            }
        }) {
            presenter.handleResponse(
                item.name,
                it,
                OfflineKey.MY_AGI_VIDEO
            )
        }

        getViewModel().getSelvaRiaCollection(mutableMapOf<String, String>().apply {
            this["collection"] = "agiselection"
            this["content_types[]"] = "podcast"
            if (item.isSuggestion) {
                this["q"] = item.name
            } else {
                this["content_tags[]"] = item.name
                this["tags[]"] = item.name
            }
        }) {
            presenter.handleResponse(
                item.name,
                it,
                OfflineKey.MY_AGI_PODCAST
            )
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ORing with the existing flags adds the underline and keeps any flags the layout already
        // set.
        mBinding.btnSur.paintFlags =
                mBinding.btnSur.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.btnAgiSelection.paintFlags =
                mBinding.btnAgiSelection.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The spread operator turns the IntArray into the varargs that setColorSchemeColors
        // expects.
        mBinding.swipeContainer.setColorSchemeColors(
                *intArrayOf(
                        ContextCompat.getColor(requireContext(), android.R.color.holo_blue_bright),
                        ContextCompat.getColor(requireContext(), android.R.color.holo_green_light),
                        ContextCompat.getColor(requireContext(), android.R.color.holo_orange_light),
                        ContextCompat.getColor(requireContext(), android.R.color.holo_red_light)
                )
        )
        mBinding.swipeContainer.setOnRefreshListener(
            SelvaRiaTabRefreshListener(this)
        )

        // refresh() is only called when the argument asked for progress to be shown.
        if(showProgress) {
            refresh()
        }


        // The four boolean flags differ per adapter: SUR sets none, articles sets the first two,
        // videos the third and podcasts the fourth. The cast throws ClassCastException if the host
        // activity is not a BaseActivity.
        surAdapter = HitListAdapter(
                false,
                false,
                false,
                false,
                requireActivity() as BaseActivity<*, *>,
                this
        )
        mBinding.surListView.adapter = surAdapter

        articlesAdapter = HitListAdapter(
                true,
                true,
                false,
                false,
            requireActivity() as BaseActivity<*, *>,
                this
        )
        mBinding.articlesListView.adapter = articlesAdapter

        videosAdapter = HitListAdapter(
                false,
                false,
                true,
                false,
            requireActivity() as BaseActivity<*, *>,
                this
        )
        mBinding.videosListView.adapter = videosAdapter

        podcastAdapter = HitListAdapter(
                false,
                false,
                false,
                true,
            requireActivity() as BaseActivity<*, *>,
                this
        )
        mBinding.podcastListView.adapter = podcastAdapter

        // Runs after all four adapters have been assigned.
        filterItem?.let {
            loadData(it)
        }

        // The section buttons get click listeners only when the filter item and its name are both
        // non-null. Otherwise taps on them do nothing.
        filterItem?.name?.let {
            mBinding.btnSur.setOnClickListener(
                SelvaRiaTabSurListener(this, it)
            )
            mBinding.btnAgiSelection.setOnClickListener(
                SelvaRiaTabSelectionListener(this, it)
            )
            mBinding.btnVideo.setOnClickListener(
                SelvaRiaTabVideoListener(this, it)
            )
            mBinding.btnPodcast.setOnClickListener(
                SelvaRiaTabPodcastListener(this, it)
            )

        }
        // The paywall buttons are wired on every view creation, whether or not a filter item
        // exists.
        mBinding.payWallView.btnLogin.setOnClickListener(

            SelvaRiaTabLoginListener(this)
        )
        mBinding.payWallView.btnRegister.setOnClickListener(
            SelvaRiaTabSignUpListener(this)
        )

        mBinding.payWallView.btnSubscribe.setOnClickListener(
            SelvaRiaTabSubscribeListener(this)
        )
    }

    override fun createPresenter(): SelvaRiaTabPresenter {
        // Reuses an existing presenter instead of creating a new one. requireContext throws if the
        // fragment is not attached.
        if (presenter == null) {
            presenter = SelvaRiaTabPresenter(
                requireContext()
            )
        }

        return presenter
    }

    override fun onLoadMore() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments give showProgress = false and filterItem = null.
        showProgress = arguments?.getBoolean("SelvaRiaTabFragment.show_progress") ?: false
        filterItem = arguments?.getParcelable("show_progress.filter_item")
    }

    fun openSectionDetail(
            sectionType: String,
            tabItem: String
    ) {
        // Carries the section type, the tab item and ItemKey.MY_AGI as extras. It starts through
        // launchIntent rather than startActivity.
        val intent = Intent(requireContext(), SectionDetailActivity::class.java)

        intent.putExtra(
                "SectionDetailActivity.section_type_key",
                sectionType
        )
        intent.putExtra(
                "SectionDetailActivity.tab_item_key",
                tabItem
        )
        // Tells the detail screen that it was opened from the SelvaRia area.
        intent.putExtra(
                "SectionDetailActivity.item_type_key",
                ItemKey.MY_AGI
        )

        launchIntent(intent)
    }

    override fun onHitClick(hit: Hit) {
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
        // Puts the clicked Hit into the intent as an extra, together with ItemKey.MY_AGI as the
        // item type.
        intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.MY_AGI)
        startActivity(intent)
        // overridePendingTransition has to follow startActivity so that the slide animation
        // applies to this transition. The safe call skips it when the fragment has no activity.
        activity?.let {
            it.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            )
        }
    }

    override fun onSubscriptionRequired() {
        // Forwards the adapter's subscription demand to the pager listener. The call is skipped
        // when no callback is set.
        callback?.onSubscriptionRequired()
    }
}
