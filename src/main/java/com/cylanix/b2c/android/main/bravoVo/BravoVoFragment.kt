package com.cylanix.b2c.android.main.bravoVo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.bravovo.BravoVoPresenter
import app.bravovo.BravoVoView
import app.bravovo.NetworkReconnectCallback
import app.bravovo.PageScrollListener
import app.bravovo.SectionsLoader
import app.callbacks.TagCallback
import app.main.tabs.TagPagerAdapter
import app.ui.databinding.BravoVoBinding
import app.ui.databinding.TwoPanelBinding
import app.util.RunnableAction
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.BravoVoModel
import com.cylanix.b2c.android.enums.EnvEnum
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.main.base.BaseFragment
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.TagInfo
import com.cylanix.b2c.android.views.WebViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Fragment showing the select sections in a tabbed web pager.
 */
class BravoVoFragment : BaseFragment<BravoVoView, BravoVoPresenter>(), BravoVoView, TagCallback {

   /** a viewModel instance to hold model data that is retained through configuration changes */
    val viewModel: BravoVoModel by activityViewModels()
    /** A private reference to this fragment's one-time binding to its view.*/
    lateinit var binding: BravoVoBinding
    /**
     * this is the pager adapter used for this fragment's view pager.
     */
    lateinit var pagerAdapter: TagPagerAdapter

    /** The newsId if presented or null.*/
     private var newsId: String? = null
    /** The last selected tag. */
    var tagInfo: TagInfo? = null
    /** The ConnectivityManager used to register the network callback, null until onResume registers one. */
    private var connectivityManager: ConnectivityManager? = null
    /** The callback the last resume registered, unregistered at pause. */
    private var networkCallback: NetworkReconnectCallback? = null


    /**
     * Reads the news id passed in the arguments.
     * @param context the current context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the id is set before onViewCreated uses it. It is null when there
        // are no arguments or the key is absent.
        newsId = arguments?.getString("MainActivity.NEWS_ID_KEY")
    }

    /**
     * implements onCreateView(LayoutInflater, ViewGroup, Bundle) method.
     * @param inflater the layout inflater to be used to inflate the view.
     * @param container this view's container or null.
     * @param savedInstanceState any previously saved instance state.
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Each view is looked up and checked by hand. A missing id throws at once, naming the
        // resource, instead of failing later on first use.
        val rootView = inflater.inflate(R.layout.fragment_agi_select, container, false)
        val imageView = rootView.findViewById<ImageView>(R.id.imageView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView)}")
        val progressBar = rootView.findViewById<ConstraintLayout>(R.id.progressBar)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressBar)}")
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tabLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tabLayout)}")
        val viewPager = rootView.findViewById<WebViewPager>(R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewPager)}")
        // progressBar is passed as both root and content. Toggling contentLayout therefore shows
        // or hides the whole progress ConstraintLayout.
        val progressBinding = TwoPanelBinding(progressBar, progressBar)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = BravoVoBinding(rootView as ConstraintLayout, imageView, progressBinding, tabLayout, viewPager)

        return binding.rootView
    }

    /**
     * Registers a network callback while this tab is visible.
     * */
    override fun onResume() {
        super.onResume()
        // Registers only when the "agi_select" tab is visible. Otherwise connectivityManager keeps
        // its earlier value, null on first resume.
        if (isFragmentVisible("agi_select")) {
            connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // registerDefaultNetworkCallback needs API 24 (N). Older versions register a request
            // limited to networks with the INTERNET capability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A new NetworkReconnectCallback instance is made on every qualifying resume.
                connectivityManager?.registerDefaultNetworkCallback(NetworkReconnectCallback(this).also { networkCallback = it })
            } else {
                val builder: NetworkRequest.Builder = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val request = builder.build()
                connectivityManager?.registerNetworkCallback(request, NetworkReconnectCallback(this).also { networkCallback = it })
            }
        }
    }

    /**
     * Unregisters the callback the last resume registered; the next resume registers a new one.
     */
    override fun onPause() {
        super.onPause()
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
    }

    /**
     * Loads the data and, when a news id was passed, opens that news item.
     * @param view the created view
     * @param savedInstanceState any previously saved instance state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the pager first, so it is populated when the user returns from the detail screen.
        loadData()
        newsId?.let {
            val hit = Hit(it)
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
            intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.AGI_SELECT)
            startActivity(intent)
            // Called right after startActivity so the slide animation applies to this transition.
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // Opened once: a recreated view (after a rotation) does not open it again.
            arguments?.remove("MainActivity.NEWS_ID_KEY")
            newsId = null
        }
    }

    /**
     * Creates the presenter on first use.
     * @return a presenter instance
     */
    override fun createPresenter(): BravoVoPresenter {
        // Reuses an existing presenter, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = BravoVoPresenter(requireContext())
        }
        return presenter
    }
    /**
     * Stores the selected tag, shows the image and reloads the data on the main thread.
     * @param tag the selected tag.
     */
    override fun onTagSelected(tag: TagInfo) {
        tagInfo = tag
        val handler = Handler(Looper.getMainLooper())
        val uiAction = {
            binding.imageView.visibility = View.VISIBLE
            loadData()
        }
        // Tag and loading callbacks may arrive off the main thread. Views must only be touched on
        // it, so work is posted there, or run at once when already on it.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post(RunnableAction(uiAction))
        } else {
            uiAction.invoke()
        }
    }

    /**
     * implements the showLoading() method.
     */
    override fun showLoading() {
        val handler = Handler(Looper.getMainLooper())
        val uiAction = {
            binding.progressBar.contentLayout.visibility = View.VISIBLE
        }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post(RunnableAction(uiAction))
        } else {
            uiAction.invoke()
        }
    }

    /**
     * Hides the image and the progress bar once the page has loaded.
     */
    override fun onPageLoaded() {
        binding.imageView.visibility = View.GONE
        val handler = Handler(Looper.getMainLooper())
        val uiAction = {
            binding.progressBar.contentLayout.visibility = View.GONE
        }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post(RunnableAction(uiAction))
        } else {
            uiAction.invoke()
        }
    }

    /**
     * implements the hideLoading() method for this fragment.
     */
    override fun hideLoading() {
        val handler = Handler(Looper.getMainLooper())
        val uiAction = {
            binding.progressBar.contentLayout.visibility = View.GONE
        }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            handler.post(RunnableAction(uiAction))
        } else {
            uiAction.invoke()
        }
    }

    /**
     * this method is the common load method used by the
     * onViewCreated(view, savedInstanceState) and onTagSelected(tag) methods.
     */
    fun loadData() {
        val assetsSrc = if (EnvEnum.PROD == EnvEnum.STAGING) getString(R.string.static_url_staging) + "export-home/" else getString(R.string.static_url_production) + "export-home/"
        // The empty completion lambda means nothing here waits for the download to finish.
        viewModel.checkHeadAndDownload(assetsSrc + "assets.zip") {}

        // A new adapter is built on each load, replacing the previous one, and the tabs are
        // rebound to the pager.
        pagerAdapter = TagPagerAdapter(this, this)
        binding.viewPager.adapter = pagerAdapter
        // The previous load's listeners go, so each page change is handled once.
        binding.viewPager.clearOnPageChangeListeners()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(PageScrollListener(this))

        presenter.runAction(SectionsLoader(presenter))
    }
}
