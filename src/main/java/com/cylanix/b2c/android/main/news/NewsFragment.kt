/*
 * Runs the news tab: a paged list of hits, a horizontal strip of tag filters, pull to refresh and
 * a counter of news that arrived after the list was loaded. onViewCreated wires the adapters and
 * click listeners, then asks the presenter for the filters; the first load runs through initNews.
 * MainViewModel does the requests, and each answer goes to presenter handlers, which call back
 * into this view through showNews, setFilterItems, showNewsCounter and onSubscriptionRequired.
 * Filter changes are written to the preferences in onFiltersApplied and then shown by showFilters,
 * which can reload the list.
 */
package com.cylanix.b2c.android.main.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.response.BaseActivity
import app.news.filter.NewsSignUpClickListener
import app.news.filter.NewsCounterClickListener
import app.news.filter.NewsFilterClickListener
import app.news.filter.NewsPresenter
import app.news.filter.NewsResetPurchaseClickListener
import app.news.filter.NewsRefreshListener
import app.news.filter.NewsSubscriptionClickListener
import app.news.filter.NewsView
import app.news.filter.ClearFiltersClickListener
import app.news.list.HitListAdapter
import app.news.list.NewsSectionAdapter
import app.ui.databinding.FragmentNewsBinding
import app.ui.filter.NewsFilterDialogFragment
import app.util.AppState
import app.util.SlideAnimatorListener
import app.util.common.CommonUtils
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.enums.NewsItemExtra
import com.cylanix.b2c.android.main.base.BaseFragment
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.News
import com.cylanix.b2c.android.models.NewsFilerItem
import com.cylanix.b2c.android.utils.SlideType
import com.google.gson.Gson
import prefs.PrefUtils

/**
 * The news tab ("Notiziario"): the news list filtered by the stored filter items, the strip of
 * top tags, the filter sheet, pull to refresh and the counter of news that came in meanwhile.
 */
class NewsFragment : BaseFragment<NewsView, NewsPresenter>(), NewsView,
    NewsFilterDialogFragment.FilterListener, NewsSectionAdapter.SectionListener,
    HitListAdapter.HitListener {

    /**
     * Set in onCreateView and used by every later callback, so no callback may run before the view
     * exists.
     */
    lateinit var mBinding: FragmentNewsBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var newsAdapter: HitListAdapter
    lateinit var sectionAdapter: NewsSectionAdapter

    /**
     * The presenter is built with the fragment's context, so it can only be created while the
     * fragment is attached.
     */
    override fun createPresenter() = NewsPresenter(requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = FragmentNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as BaseActivity<*, *>
        // Scoped to the activity with its injected factory, so this is the same MainViewModel
        // instance that MainActivity writes the shown tab into.
        mainViewModel = ViewModelProvider(activity, activity.viewModelFactory)[MainViewModel::class.java]

        // The fragment is passed as the HitListener, so taps on a hit arrive at onHitClick and
        // page requests arrive at onLoadMore.
        newsAdapter = HitListAdapter(false, false, false, false, activity, this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = newsAdapter

        // Tags toggled on the strip come back through onSectionSelected.
        sectionAdapter = NewsSectionAdapter()
        sectionAdapter.listener = this
        mBinding.sectionsView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.sectionsView.adapter = sectionAdapter

        // Each listener wraps this fragment and calls back into it.
        mBinding.swipeContainer.setOnRefreshListener(NewsRefreshListener(this))
        mBinding.actionFilter.setOnClickListener(NewsFilterClickListener(this))
        mBinding.btnClear.setOnClickListener(ClearFiltersClickListener(this))
        mBinding.newsCounterView.setOnClickListener(NewsCounterClickListener(this))

        // Starts the load chain; nothing is shown until the filters have been fetched.
        presenter.fetchFilters()
    }

    override fun onResume() {
        super.onResume()
        // A tag tapped in an article opened from another article comes back through AppState.
        val extra = AppState.newsItemExtra
        // Both AppState fields are cleared before the tag is applied, so returning to the tab
        // again does not add the same tag twice.
        if (extra != null) {
            val tag = AppState.newsItemTag
            AppState.newsItemExtra = null
            AppState.newsItemTag = null
            presenter.addFilterTag(extra, tag)
        } else if (presenter.loaded) {
            checkNewNews()
        }
    }

    override fun showLoading() {
        refresh()
    }

    override fun hideRefreshing() {
        // Stops the swipe spinner once a load has ended.
        mBinding.swipeContainer.isRefreshing = false
    }

    /**
     * First load: the news filtered by the stored items and the top tags of the filter sheet.
     */
    override fun initNews() {
        // Passes false because loadNews follows right after; true would go through refreshNews and
        // load the first page twice.
        showFilters(PrefUtils.getNewsFilterItems(), false)
        loadNews()
        mainViewModel.getTopTags(null) { result ->
            with(presenter) {
                result.handleWithCallbacks(
                    onSuccess = TagsResponseHandler(this@NewsFragment, result, presenter),
                    onError = TagsFailureHandler(this@NewsFragment, presenter)
                )
            }
        }
    }

    /**
     * Loading is shown first, then the list is cleared and the first page is asked for again.
     */
    override fun refreshNews() {
        showLoading()
        loadNews()
    }

    private fun loadNews() {
        // Clearing first makes the first page replace the list instead of being appended to it.
        newsAdapter.clear()
        // No cursor and no since value, so the first page is requested; later pages go through
        // onLoadMore.
        mainViewModel.getNews(null, null) { result ->
            with(presenter) {
                result.handleWithCallbacks(
                    checkSubscription = true,
                    onSuccess = NewsResponseHandler(this@NewsFragment, presenter, result),
                    onError = NewsFailureHandler(this@NewsFragment, presenter)
                )
            }
        }
    }

    override fun showNews(news: News) {
        // The server's total is set on the adapter together with the page's hits.
        newsAdapter.totalCount = news.total
        newsAdapter.addHits(news.hits)
    }

    override fun onLoadMore() {
        // The cursor comes from the presenter's last page; when it is null there is no next page,
        // so the adapter's loading flag is reset and nothing is requested.
        val cursor = presenter.news?.nextCursor
        if (cursor == null) {
            newsAdapter.loading = false
            return
        }
        // Later pages are handled by handleNewsResult, not by the first-load handlers.
        mainViewModel.getNews(cursor, null) { result -> presenter.handleNewsResult(result) }
    }

    /**
     * Asks for the news published since the newest one shown; the ones not shown yet are
     * counted on the counter.
     */
    private fun checkNewNews() {
        // The first hit's pubdate counts as the newest; with an empty list nothing is asked.
        val newest = newsAdapter.hits.firstOrNull()?.pubdate ?: return
        mainViewModel.getNews(null, newest) { result ->
            with(presenter) {
                // Only a successful answer is handled. Example: the shown ids are {a, b} and the
                // answer holds a, c and d, so the count is 2 and the counter shows 2; a count of 0
                // shows nothing.
                result.handleWithSuccess(onSuccess = {
                    val news = Gson().fromJson(result.getString("data"), News::class.java)
                    val shown = newsAdapter.hits.map { hit -> hit.id }.toSet()
                    val count = news.hits.count { hit -> hit.id !in shown }
                    if (count > 0) showNewsCounter(count)
                })
            }
        }
    }

    /**
     * Slides the counter of new news in.
     */
    override fun showNewsCounter(count: Int) {
        val counterView = mBinding.newsCounterView
        (counterView as TextView).text = resources.getQuantityString(R.plurals.news_counter, count, count)
        counterView.visibility = View.VISIBLE
        // Starts one view height above its place and transparent, then slides down while fading
        // in; with a height of 48 px, translationY goes from -48 to 0.
        counterView.translationY = -counterView.height.toFloat()
        counterView.alpha = 0f
        counterView.animate().translationY(0f).alpha(1f)
            .setListener(SlideAnimatorListener(SlideType.SHOW, counterView))
    }

    /**
     * The top tags, with the stored ones selected, fill the tag strip; the filter sheet shows the
     * same items.
     */
    override fun setFilterItems(list: List<NewsFilerItem>) {
        sectionAdapter.sections = list
        // The whole list is replaced, so the entire strip is redrawn.
        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * A tag of the strip turned on is added to the stored filters, one turned off is taken out.
     */
    override fun onSectionSelected(newsFilerItem: NewsFilerItem) {
        // Removes the stored plain tag that has the same name, ignoring case, and keeps type and
        // query items. Example: "Energia" is stored and "energia" is turned off, so it is removed;
        // when it is turned on, it is removed and then added once, so it never appears twice.
        val items = PrefUtils.getNewsFilterItems().filterNot {
            !it.isType && !it.isQuery && it.name.equals(newsFilerItem.name, true)
        }.toMutableList()
        if (newsFilerItem.isSelected) {
            // A fresh item is stored under the tag's name instead of the strip's own item.
            items.add(NewsFilerItem(newsFilerItem.name, true))
        }
        // True, so the list reloads with the new filters.
        onFiltersApplied(items, true)
    }

    /**
     * Filters chosen in the filter sheet (or on the strip) are stored, then shown.
     */
    override fun onFiltersApplied(filters: List<NewsFilerItem>, isApplied: Boolean) {
        // The whole list is stored as JSON, so the previous set of filters is replaced, not
        // merged.
        CommonUtils.putString(PrefUtils.preferences, "PrefUtils.PREF_NEWS_FILTER_ITEMS", Gson().toJson(filters))
        showFilters(filters, isApplied)
    }

    /**
     * With filters stored the button that clears them shows; refresh reloads the news.
     */
    override fun showFilters(list: List<NewsFilerItem>, refresh: Boolean) {
        // An empty list hides the clear button.
        mBinding.btnClear.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (refresh) {
            refreshNews()
        }
    }

    override fun onHitClick(hit: Hit) {
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
        intent.putExtra(NewsDetailActivity.NEWS_ITEM_KEY, hit)
        intent.putExtra(NewsDetailActivity.ITEM_TYPE_KEY, ItemKey.NEWS)
        // The article answers with a result, which is read in onActivityResult under this request
        // code.
        startActivityForResult(intent, NEWS_DETAIL_REQUEST)
        // The slide animation has to be set right after the activity has been started.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * A tag tapped in the article comes back as its result: the news are filtered by it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this fragment's request, a RESULT_OK answer and a present data intent are acted on;
        // Back from the article changes nothing.
        if (requestCode == NEWS_DETAIL_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The cast is nullable, so an answer without the extra gives null and is skipped.
            val extra = data.getSerializableExtra(NewsDetailActivity.NEWS_STATUS_EXTRA_KEY) as NewsItemExtra?
            if (extra != null) {
                presenter.addFilterTag(extra, data.getStringExtra(NewsDetailActivity.NEWS_ITEM_TAG_KEY))
            }
        }
    }

    /**
     * The server asks for a subscription: the paywall covers the list.
     */
    override fun onSubscriptionRequired() {
        // The billing manager is created at most once, the first time a paywall appears.
        if (billingManager == null) {
            initBillingManager()
        }
        // The buttons are wired again each time the paywall is shown.
        mBinding.payWallView.root.visibility = View.VISIBLE
        mBinding.payWallView.btnLogin.setOnClickListener { navigateToLogin() }
        mBinding.payWallView.btnRegister.setOnClickListener(NewsSignUpClickListener(this))
        mBinding.payWallView.btnSubscribe.setOnClickListener(NewsSubscriptionClickListener(this))
        mBinding.payWallView.btnResetPurchase.setOnClickListener(NewsResetPurchaseClickListener(this))
    }

    companion object {
        /**
         * The request code that onActivityResult matches for results coming back from
         * NewsDetailActivity.
         */
        const val NEWS_DETAIL_REQUEST = 101
    }
}
