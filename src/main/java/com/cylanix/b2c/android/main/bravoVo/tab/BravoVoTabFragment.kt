/*
 * Shows a tag's web content. onViewCreated configures the web view, installs a client that
 * notifies tagCallback after a page loads, and exposes WebBridge as "Android" so page messages
 * reach onTrigger. When tagInfo is set, the shared view model checks and downloads its fileUrl,
 * and the result goes to the tab file success or error callback, which loads a cached index.html
 * through loadIndexFile or shows an error. Page triggers open an article screen, refresh the tag
 * or log analytics events. The inner client reports a lost renderer as handled on API 26 and
 * later.
 */
package com.cylanix.b2c.android.main.bravoVo.tab

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.BravoVoModel
import com.cylanix.b2c.android.databinding.FragmentBravoVoTagBinding
import com.cylanix.b2c.android.enums.ItemKey
import app.callbacks.TagCallback
import app.base.response.BaseActivity
import com.cylanix.b2c.android.main.base.BaseFragment
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity
import com.cylanix.b2c.android.models.Hit
import com.cylanix.b2c.android.models.TagInfo
import app.ui.views.CustomWebViewClient
import app.ui.views.WebBridge
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.json.JSONObject
import java.io.File

class BravoVoTabFragment : BaseFragment<BravoVoTabView, BravoVoTabPresenter>(), BravoVoTabView, WebBridge.TriggerListener {
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var mBinding: FragmentBravoVoTagBinding
    var tagCallback: TagCallback? = null
    /**
     * Must be set before onViewCreated for the download to start; this class does not react to a
     * later assignment.
     */
    var tagInfo: TagInfo? = null
    /**
     * Scoped to the host activity, so it outlives this fragment's view.
     */
    private val viewModel: BravoVoModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentBravoVoTagBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.allowContentAccess = true
        mBinding.webView.settings.allowFileAccess = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.loadsImagesAutomatically = true
        mBinding.webView.settings.useWideViewPort = true
        mBinding.webView.settings.loadWithOverviewMode = true
        mBinding.webView.isScrollContainer = false
        mBinding.webView.isVerticalScrollBarEnabled = false
        mBinding.webView.isHorizontalScrollBarEnabled = false
        // After a page finishes loading, tagCallback?.onPageLoaded() runs. It is a no-op while
        // tagCallback is null.
        mBinding.webView.webViewClient = CrashSafeWebViewClient(
            requireActivity() as BaseActivity<*, *>,
            mBinding,
            reportErrors = true,
            onLoaded = {
                tagCallback?.onPageLoaded()
            }
        )
        mBinding.webView.addJavascriptInterface(WebBridge(this), "Android")

        tagInfo?.let { info ->
            viewModel.checkHeadAndDownload(info.fileUrl) { result ->
                val tabPresenter = presenter
                val fileUrl = info.fileUrl
                // only handle the downloaded file while the view is still attached
                tabPresenter.viewRef?.get()?.let { tabView ->
                    with(tabPresenter) { result.handleWithCallbacks(
                        onSuccess = BravoVoTabFileResultCallback(tabView),
                        onError = BravoVoTabFileErrorCallback(fileUrl, tabView, result, tabPresenter)
                    ) }
                }
            }
        }
        Firebase.analytics
    }

    override fun createPresenter(): BravoVoTabPresenter {
        // Reuses an existing presenter so repeated calls return the same instance.
        if (presenter == null) {
            presenter = BravoVoTabPresenter(requireContext())
        }
        return presenter
    }

    override fun showErrorMessage(message: String) {
        showError(message, false)
    }

    override fun onTrigger(jsonObject: JSONObject) {
        // Article trigger: data.id 42 becomes the Hit "agi:agiselection:42", opened as an
        // AGI_SELECT item.
        if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("id")) {
            val id = jsonObject.getJSONObject("data").getString("id")
            val hit = Hit("agi:agiselection:$id")
            val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_KEY", hit)
            intent.putExtra("NewsDetailActivity.ITEM_TYPE_KEY", ItemKey.AGI_SELECT)
            startActivity(intent)
            // The activity is checked again after startActivity before the transition animation is
            // applied.
            if (activity != null) {
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            logEvent("AGISEL_ARTICOLO")
        } else if (jsonObject.has("action")) {
            // "pullToRefresh" reloads the current tag, and does nothing if tagCallback is null.
            // Action values other than these two are ignored.
            if (jsonObject.getString("action") == "pullToRefresh") {
                (tagCallback ?: return).onTagSelected(tagInfo)
            } else if (jsonObject.getString("action") == "tracking") {
                logEvent("AGISEL_SCROLL")
            }
        }
    }

    /**
     * Used by both download callbacks to open the cached page by its absolute path.
     */
    fun loadIndexFile(indexFile: File) {
        mBinding.webView.loadUrl("file:///" + indexFile.absolutePath)
    }

    /**
     * Web view client that reports a killed rendering process as handled on API 26+,
     * so the app keeps running.
     */
    inner class CrashSafeWebViewClient(
        activity: BaseActivity<*, *>,
        private val mBinding: FragmentBravoVoTagBinding,
        showLoader: Boolean = true,
        reportErrors: Boolean = false,
        onLoaded: (() -> Unit)? = null
    ) : CustomWebViewClient(activity, showLoader, reportErrors, onLoaded) {
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
            // Returning true reports the lost renderer as handled, so the app is not killed along
            // with it; the dead WebView is taken out of the layout and destroyed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The view is removed before it is destroyed, and mBinding.webView must not be
                // used after destroy.
                mBinding.rootLayout.removeView(mBinding.webView)
                mBinding.webView.destroy()
                // didCrash tells a renderer crash apart from the system killing it to free memory.
                Log.e(
                    logTag,
                    if (detail.didCrash()) "The WebView rendering process crashed!"
                    else "System killed the WebView rendering process " + "to reclaim memory."
                )
                true
            } else {
                // Here detail is not read, and returning false does not report the loss as
                // handled.
                Log.e(logTag, "The WebView rendering process crashed!")
                false
            }
        }
    }
}
