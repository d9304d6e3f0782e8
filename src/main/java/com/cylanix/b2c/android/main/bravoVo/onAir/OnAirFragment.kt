/*
 * Shows the OnAir article in a WebView and keeps its data current. On view creation the WebView is
 * set up for JavaScript, DOM storage and file access, a WebBridge is exposed to page scripts as
 * "Android", and the article bundle is fetched through checkHeadAndDownload. Once the page loads,
 * the first OnAir data is requested with a null hash. After that a java.util.Timer polls every 60
 * seconds with presenter.onAirHash and hands each result to the presenter on the main thread.
 * Lifecycle callbacks and play or pause messages from the page start and stop that timer, sharing
 * counterTimer and the paused flag.
 */
package com.cylanix.b2c.android.main.bravoVo.onAir

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import app.base.response.BaseActivity
import app.onair.ui.OnAirObserver
import app.onair.ui.OnAirPresenter
import app.onair.ui.OnAirView
import app.ui.databinding.WebArticleBinding
import app.ui.views.CustomWebViewClient
import app.ui.views.WebBridge
import app.util.RunnableAction
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.BravoVoModel
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.enums.EnvEnum
import com.cylanix.b2c.android.main.base.BaseFragment
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Serves both as the OnAir view for its presenter and as the listener for messages the page sends
 * through WebBridge.
 */
class OnAirFragment : BaseFragment<OnAirView, OnAirPresenter>(), OnAirView, WebBridge.TriggerListener {
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val bravoVoModel by activityViewModels<BravoVoModel>()
    lateinit var mBinding: WebArticleBinding
    /**
     * Holds the one live polling timer, or null when polling is stopped; the timer task checks
     * this field too.
     */
    private var counterTimer: Timer? = null
    /**
     * Once true, the next counter started fires its first poll at once instead of after a minute.
     */
    @JvmField
    var paused = false

    /**
     * Any running timer is replaced, so repeated calls leave a single polling task.
     */
    fun startNewCounter() {
        Log.d(logTag, "startNewCounter: ")

        // A live timer is cancelled and a new one built, so one task polls; a cancelled Timer
        // rejects new tasks.
        counterTimer?.cancel()
        // Timer(false) runs a non-daemon background thread, so run() below executes off the main
        // thread.
        counterTimer = Timer(false)
        // The delay is 0 ms when paused is true and 60000 ms otherwise, and the period is 60000 ms
        // either way; with paused set, polls fall at 0 s, 60 s, 120 s and so on.
        counterTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // If stopNewCounter has cleared the field, the task cancels itself and skips this
                // tick.
                if (counterTimer == null) {
                    cancel()
                    return
                }
                // A tick fetches only while the agi_select fragment is visible and newsLiveData
                // holds "agi_select"; otherwise it does nothing and the timer keeps running.
                if (isFragmentVisible("agi_select") && isBravoVoActive()) {
                    val action: () -> Unit = {
                        bravoVoModel.getOnAirData(presenter.onAirHash) { result ->
                            presenter.handleResult(result)
                        }
                    }
                    // Run on the main thread, posting there if called from another thread
                    if (Thread.currentThread() != Looper.getMainLooper().thread) {
                        Handler(Looper.getMainLooper()).post(RunnableAction(action))
                    } else {
                        action()
                    }
                }
            }
        }, if (paused) 0L else 60000L, 60000L)
    }

    fun stopNewCounter() {
        Log.d(logTag, "stopNewsCounter: ")
        // Cancel stops future runs and purge drops cancelled tasks from the queue. Nulling the
        // field lets a task already running see it and cancel itself.
        counterTimer?.cancel()
        counterTimer?.purge()
        counterTimer = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = WebArticleBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }

            isScrollContainer = false
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalScrollBarEnabled = false

            // reportErrors is passed as false and showLoader keeps its default of true. When the
            // page has loaded, onLoaded requests OnAir data with a null hash and passes it to the
            // presenter.
            webViewClient = OnAirWebViewClient(requireActivity() as BaseActivity<*, *>, mBinding, reportErrors = false, onLoaded = {
                bravoVoModel.getOnAirData(null) { result -> presenter.handleResult(result) }
            })
            // WebBridge receives this fragment as its TriggerListener, so page messages can reach
            // onTrigger.
            addJavascriptInterface(WebBridge(this@OnAirFragment), "Android")
        }
        // With EnvEnum.PROD as the subject, the else branch runs, so the URL is the production
        // static base followed by export-leaf/digital-article.zip.
        val url = when (EnvEnum.PROD) {
            EnvEnum.STAGING -> {
                getString(R.string.static_url_staging) + "export-leaf/digital-article.zip"
            }
            else -> {
                getString(R.string.static_url_production) + "export-leaf/digital-article.zip"
            }
        }
        // The callback acts only while the presenter still holds its view; a cleared view
        // reference drops the result.
        bravoVoModel.checkHeadAndDownload(url) { result ->
            with(presenter) {
                viewRef?.get()?.also { view ->
                    result.handleWithSuccess(false, false, true, OnAirFileResultCallback(view))
                }
            }
        }

        // The observer lives as long as the view; the same newsLiveData value drives
        // isBravoVoActive.
        mainViewModel.newsLiveData.observe(viewLifecycleOwner, OnAirObserver(this))
    }

    override fun createPresenter(): OnAirPresenter {
        // Returns the existing presenter if one is set, otherwise builds one from the context.
        return presenter ?: OnAirPresenter(requireContext())
    }

    /**
     * Views must be changed on the main thread, so the progress bar change is posted there when
     * this is called from another thread.
     */
    override fun hideLoading() {
        val action: () -> Unit = {
            mBinding.progressBar.root.visibility = View.GONE
        }
        // Run on the main thread, posting there if called from another thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            Handler(Looper.getMainLooper()).post(RunnableAction(action))
        } else {
            action()
        }
    }

    /**
     * True only when newsLiveData holds exactly "agi_select"; a null value gives false.
     */
    fun isBravoVoActive() = mainViewModel.newsLiveData.value == "agi_select"

    override fun onPause() {
        super.onPause()
        // Setting paused before stopping means the counter restarted in onResume fires its first
        // poll at once.
        paused = true
        stopNewCounter()
    }

    /**
     * Page messages carry an action key. "play" sets paused and stops polling, and "pause"
     * restarts it; any other value or a missing key is ignored.
     */
    override fun onTrigger(jsonObject: JSONObject) {
        if (jsonObject.has("action")) {
            when (jsonObject.getString("action")) {
                "play" -> {
                    paused = true
                    stopNewCounter()
                }
                "pause" -> startNewCounter()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts only if the agi_select fragment is visible at resume time.
        if (isFragmentVisible("agi_select")) startNewCounter()
    }

    /**
     * Extends CustomWebViewClient so a lost render process removes and destroys the WebView
     * instead of ending the app.
     */
    inner class OnAirWebViewClient(activity: BaseActivity<*, *>, private val mBinding: WebArticleBinding, showLoader: Boolean = true, reportErrors: Boolean = false,
                                   onLoaded: (() -> Unit)? = null) : CustomWebViewClient(activity, showLoader, reportErrors, onLoaded) {

        /**
         * RenderProcessGoneDetail.didCrash is used only on API 26 (O) and above; older versions
         * only log and return false.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The dead WebView is taken out of the layout and destroyed.
                mBinding.subWebView.removeView(mBinding.webView)
                mBinding.webView.destroy()
                Log.e(this@OnAirFragment.logTag, if (detail.didCrash()) "The WebView rendering process crashed!"
                        else "System killed the WebView rendering process to reclaim memory.")

                // By returning true, you indicate that your app handled the crash,
                // and prevent the app from crashing as well, which successfully
                // handles the crash and prevents the app from terminating.
                return true
            }

            // Returning false leaves the loss unhandled, and the system then ends the app's
            // process.
            Log.e(this@OnAirFragment.logTag, "The WebView rendering process crashed!")
            return false
        }
    }
}
