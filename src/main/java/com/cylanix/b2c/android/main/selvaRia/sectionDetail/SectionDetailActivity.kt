/*
 * Shows a scrolling list of hits for one tag within one section, started with the section, tag and
 * item key in its intent extras. onCreate reads those extras, builds the adapter, themes the
 * screen and asks the presenter for the first page. Later pages come from onLoadMore through
 * MainViewModel, using the cursor held in presenter.news, and the results are handed back to the
 * presenter. sectionType and tabItem are shared state: buildQueryParams reads them, and
 * onActivityResult replaces tabItem when the detail screen returns a tag.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.databinding.ActivitySectionDetailBinding
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.enums.NewsItemExtra
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.News
import app.news.list.HitListAdapter
import app.base.response.BaseActivity
import app.selvaria.section.HideProgressRunnable
import app.selvaria.section.SectionDetailPresenter
import app.selvaria.section.SectionDetailRefreshListener
import app.selvaria.section.SectionDetailView
import app.selvaria.section.ShowProgressRunnable

class SectionDetailActivity : BaseActivity<SectionDetailView, SectionDetailPresenter>(), SectionDetailView, HitListAdapter.HitListener {

    lateinit var mBinding: ActivitySectionDetailBinding

    lateinit var mainViewModel: MainViewModel

    override lateinit var newsAdapter: HitListAdapter

    /**
     * Set once from the intent; compared case-sensitively against "sur", "agiselection", "Video"
     * and "podcast" throughout.
     */
    var sectionType: String? = null

    /**
     * Starts as the intent's tag and is replaced by a tag returned from the detail screen, so
     * later pages use the new tag.
     */
    var tabItem: String? = null

    var itemKey: ItemKey? = null

    override fun createPresenter(): SectionDetailPresenter {
        return SectionDetailPresenter(this)
    }

    /**
     * Does nothing when presenter.news or its nextCursor is null. Otherwise it sends the same
     * query as the first page plus the cursor, and passes the result to presenter.handleResult.
     */
    override fun onLoadMore() {
        val cursor = presenter.news?.nextCursor
        cursor?.let {
            val query = buildQueryParams()
            query["cursor"] = it
            mainViewModel.getSelvaRiaCollection(query) { result ->
                presenter.handleResult(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySectionDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mainViewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
        mBinding.swipeContainer.apply {
            setColorSchemeColors(
                    ContextCompat.getColor(this@SectionDetailActivity, android.R.color.holo_blue_bright),
                    ContextCompat.getColor(this@SectionDetailActivity, android.R.color.holo_green_light),
                    ContextCompat.getColor(this@SectionDetailActivity, android.R.color.holo_orange_light),
                    ContextCompat.getColor(this@SectionDetailActivity, android.R.color.holo_red_light)
            )
        }
        // May be null if the extra is absent. It is read before the title is set and is forwarded
        // to the detail screen on every click.
        itemKey = intent.getSerializableExtra("SectionDetailActivity.item_type_key") as ItemKey?
        val actionBar = supportActionBar
        actionBar?.let {
            val titleRes = getItemTitleRes(itemKey)
            actionBar.setTitle(titleRes)
        }

        intent?.let {
            sectionType = it.getStringExtra("SectionDetailActivity.section_type_key")
            tabItem = it.getStringExtra("SectionDetailActivity.tab_item_key")
            val tagType = it.getStringExtra("SectionDetailActivity.tag_type_key")
                    ?: NewsItemExtra.TAG.name
            mBinding.labelView.text = tabItem
            // Each flag is true only for an exact, case-sensitive match, so a null sectionType
            // makes all three false. For example, "video" in lower case enables none of them.
            newsAdapter = HitListAdapter(
                    sectionType.equals("agiselection"),
                    false,
                    sectionType.equals("Video"),
                    sectionType.equals("podcast"),
                    this,
                    this
            )
            mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            mBinding.recyclerView.adapter = newsAdapter
            // refresh() posts the progress runnable before loadData, so the indicator is showing
            // while the first page loads.
            mBinding.swipeContainer.setOnRefreshListener(SectionDetailRefreshListener(this))
            refresh()
            // If either extra is missing, nothing is loaded and the theme colours keep their
            // layout values.
            if (null != tabItem && null != sectionType) {
                presenter.loadData(tabItem!!, sectionType!!)
                // For example, a "sur" section in day mode gives useDark false: white background,
                // gray_85 text and divider, and light navigation bar icons.
                val isVideo = sectionType == "Video"
                val isPodcast = sectionType == "podcast"
                // Video and podcast sections always use the dark palette
                val useDark = isVideo || isPodcast || App.getInstance().isNightMode()
                mBinding.mainContainer.setBackgroundColor(
                        ContextCompat.getColor(this, if (useDark) R.color.gray_85 else R.color.white)
                )
                mBinding.labelView.setTextColor(
                        ContextCompat.getColor(this, if (useDark) R.color.white else R.color.gray_85)
                )
                mBinding.view.setBackgroundColor(
                        ContextCompat.getColor(this, if (useDark) R.color.white else R.color.gray_85)
                )
                mBinding.dottedLine.setBackgroundResource(
                        if (useDark) R.drawable.dotted_line_light else R.drawable.dotted_line
                )
                val systemBarColor =
                        if (useDark) ContextCompat.getColor(this, R.color.gray_85) else ContextCompat.getColor(this, R.color.white)
                window?.navigationBarColor = systemBarColor
                // On API 30 and later, only the light-navigation-bar bit is in the mask, so
                // passing 0 clears just that bit. On API 26 to 29, the assignment replaces every
                // systemUiVisibility flag. Below API 26, only the bar colour is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window?.insetsController?.setSystemBarsAppearance(
                            if (useDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window?.decorView?.systemUiVisibility =
                            if (useDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }

    /**
     * Records the total for the adapter, then fixes each hit before appending it. map runs only
     * for these side effects, and its result is discarded.
     */
    override fun showNews(news: News) {
        newsAdapter.totalCount = news.total
        news.hits.map { hit ->
            hit.id = hit.id ?: hit.entries?.mapNotNull { entry -> entry.id }?.firstOrNull()
            // The type comes from the first entry whose type is non-null. For example, entries
            // with types [null, Video] make the hit a video.
            val type = hit.entries?.mapNotNull { entry -> entry.type }?.firstOrNull()?.type
            hit.isVideo = type == "Video"
            hit.isPodcast = type == "podcast"
        }
        newsAdapter.addHits(news.hits)
    }

    override fun onHitClick(hit: Hit) {
        val i = Intent(this, NewsDetailActivity::class.java)
        i.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
        i.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", itemKey)
        // Request code 101 is the only one onActivityResult acts on.
        startActivityForResult(i, 101)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply carrying status TAG and a non-null tag string triggers a reload.
        // Any other reply leaves the list unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val extra = data?.getSerializableExtra("NewsDetailActivity.NEWS_STATUS_EXTRA_KEY") as NewsItemExtra?
            if (extra != null && extra == NewsItemExtra.TAG && data != null) {
                data.getStringExtra("NewsDetailActivity.NEWS_ITEM_TAG_KEY")?.let {
                    mBinding.labelView.text = it
                    tabItem = it
                    if (null != sectionType) {
                        presenter.loadData(it, sectionType!!)
                    }
                }
            }
        }
    }

    /**
     * Returns an empty map if either field is null. For sectionType "Video" and tag "x", it yields
     * collection=agiselection, tags[]=x, content_tags[]=x and content_types[]=Video. For
     * "agiselection", the content type becomes "Articolo". For "sur", collection is sur and no
     * content type is added.
     */
    fun buildQueryParams(): MutableMap<String, String> {
        val query = mutableMapOf<String, String>()
        if (sectionType == null || tabItem == null) {
            return query
        }
        val collection = if (sectionType == "sur") "sur" else "agiselection"
        query["collection"] = collection
        query["tags[]"] = tabItem!!
        query["content_tags[]"] = tabItem!!
        if (sectionType != "sur") {
            val type = if (sectionType == "agiselection") "Articolo" else sectionType!!
            query["content_types[]"] = type
        }
        return query
    }

    override fun refresh() {
        // Posted with runOnUiThread, so presenter callbacks on other threads can call it.
        runOnUiThread(ShowProgressRunnable(this))
    }

    override fun hideLoading() {
        runOnUiThread(HideProgressRunnable(this))
        // Unlike the runnable above, this assignment runs on the caller's thread and stops the
        // swipe spinner after a pull-to-refresh.
        mBinding.swipeContainer.isRefreshing = false
    }
}
