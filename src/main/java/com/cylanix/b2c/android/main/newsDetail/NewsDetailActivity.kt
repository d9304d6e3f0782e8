/*
 * Shows one article in a WebView. onCreate reads the hit, the tab key and the nested flag from the
 * intent, sets up the web view and the buttons, then downloads the page template through
 * BravoVoModel and passes it to FileResultCallback. When the page has finished loading, the web
 * view client's callback marks the presenter loaded and loadContent fetches the article, which the
 * result callbacks push into the page through showDetails. Page events come in through the bridge
 * and are run by the presenter, and the read-aloud state in playing is changed by toggleSpeech and
 * the speech callbacks, with updatePlayback redrawing it each time.
 */
package com.cylanix.b2c.android.main.newsDetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.response.BaseActivity
import app.news.detail.FavouriteClickListener
import app.news.detail.HideProgressRunnable
import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import app.news.detail.PlaybackStateUpdater
import app.news.detail.ResetPurchaseClickListener
import app.news.detail.OpenTagRunnable
import app.news.detail.ShareClickListener
import app.news.detail.ShowProgressRunnable
import app.news.detail.SignUpClickListener
import app.news.detail.SubscriptionClickListener
import app.news.detail.WebEventHandler
import app.ui.databinding.ArticleBinding
import app.ui.views.CustomWebViewClient
import app.ui.views.WebBridge
import app.util.TextToSpeechReader
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.BravoVoModel
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.enums.EnvEnum
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.enums.NewsItemExtra
import com.cylanix.b2c.android.models.Hit
import org.json.JSONObject

/**
 * The article: the article page template (a zip from the static host) shown in a web view and
 * filled with the article and its related content; favourite, share and listen on top. Events
 * from the page come back through the "Android" bridge.
 */
class NewsDetailActivity : BaseActivity<NewsDetailView, NewsDetailPresenter>(), NewsDetailView,
    WebBridge.TriggerListener, TextToSpeechReader.SpeechCallback {

    /**
     * Set at the start of onCreate; every other method uses it.
     */
    lateinit var mBinding: ArticleBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var bravoVoModel: BravoVoModel

    /**
     * Starts as the hit from the intent and is replaced by the server's version in showHit; while
     * it is null, no article is fetched and nothing can be read aloud.
     */
    @JvmField
    var hit: Hit? = null

    /** The tab the article was opened from. */
    @JvmField
    var itemKey: ItemKey? = null

    /** Opened from another article: a tapped tag goes back through AppState, not as a result. */
    @JvmField
    var useAppState = false

    /**
     * Created in onCreate; its engine is stopped and shut down in onDestroy.
     */
    private var speechReader: TextToSpeechReader? = null
    /**
     * True only while reading; toggleSpeech and both speech callbacks change it.
     */
    private var playing = false

    override fun createPresenter() = NewsDetailPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ArticleBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Both view models come from the injected factory and are scoped to this activity.
        mainViewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
        bravoVoModel = ViewModelProvider(this, viewModelFactory)[BravoVoModel::class.java]

        // The hit that NewsFragment puts under this key when a list item is tapped.
        hit = intent.getParcelableExtra(NEWS_ITEM_KEY)
        // Null when the extra is absent.
        itemKey = intent.getSerializableExtra(ITEM_TYPE_KEY) as ItemKey?
        useAppState = intent.getBooleanExtra(IS_NESTED_KEY, false)

        // The web view is set up before the template download starts, so the page-loaded callback
        // is in place.
        initWebView()
        initListeners()
        // This activity is the reader's callback, so readiness and the end of reading arrive at
        // onSpeechReady and onSpeechFinished.
        speechReader = TextToSpeechReader(this, this)

        // The progress shown here is hidden by hideLoading.
        runOnUiThread(ShowProgressRunnable(this))
        // The template's URL is the static host from the resources followed by the path of the zip
        // file.
        val url = when (EnvEnum.PROD) {
            EnvEnum.STAGING -> getString(R.string.static_url_staging)
            else -> getString(R.string.static_url_production)
        } + "export-leaf/digital-article.zip"
        // Only a successful answer reaches FileResultCallback.
        bravoVoModel.checkHeadAndDownload(url) { result ->
            with(presenter) {
                result.handleWithSuccess(false, false, true, FileResultCallback(this@NewsDetailActivity))
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        with(mBinding.webView) {
            // JavaScript is needed for window.callFunction and for the bridge; file access and DOM
            // storage are also enabled for the page.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            // The article is asked for once its page is there to show it.
            webViewClient = CustomWebViewClient(this@NewsDetailActivity, true, false) {
                presenter.loaded = true
                loadContent()
            }
            // The page calls this object under the name "Android"; its methods run on a WebView
            // thread, not on the main thread.
            addJavascriptInterface(WebBridge(this@NewsDetailActivity), "Android")
        }
    }

    private fun initListeners() {
        mBinding.firstButton.setOnClickListener(FavouriteClickListener(this))
        mBinding.secondButton.setOnClickListener(ShareClickListener(this))
        // The share button and the title both start or stop the reading aloud; the second button
        // shares the article.
        mBinding.shareButton.setOnClickListener { toggleSpeech() }
        mBinding.titleView.setOnClickListener { toggleSpeech() }
        mBinding.toolbarBinding.btnLogin.setOnClickListener { navigateToLogin() }
        mBinding.toolbarBinding.btnRegister.setOnClickListener(SignUpClickListener(this))
        mBinding.toolbarBinding.btnSubscribe.setOnClickListener(SubscriptionClickListener(this))
        mBinding.toolbarBinding.btnResetPurchase.setOnClickListener(ResetPurchaseClickListener(this))
    }

    /**
     * The article JSON from the server; without a connection the copy stored offline.
     */
    private fun loadContent() {
        // Without a hit there is no id to request.
        val id = hit?.id ?: return
        runOnUiThread(ShowProgressRunnable(this))
        // On failure the offline callback receives the error as a String, with the current hit or,
        // if there is none, a Hit built from the id.
        mainViewModel.getNewsDetail(id) { result ->
            with(presenter) {
                result.handleWithCallbacks(
                    checkSubscription = true,
                    onSuccess = NewsItemResultCallback(presenter, result, this@NewsDetailActivity),
                    onError = {
                        NewsItemOfflineCallback(presenter, hit ?: Hit(id), result, this@NewsDetailActivity)(it as String)
                    }
                )
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Posted to the UI thread, because hideLoading can be called from a result callback.
        runOnUiThread(HideProgressRunnable(this))
    }

    fun showHit(item: Hit) {
        // The server's hit replaces the one from the intent, so the favourite toggle and the
        // reading use the fresh data.
        hit = item
        showFavourite(item.isFavorite)
    }

    fun showContent() {
        // The reverse of onSubscriptionRequired: the paywall toolbar is hidden and the page is
        // shown.
        mBinding.toolbarBinding.root.visibility = View.GONE
        mBinding.subWebView.visibility = View.VISIBLE
    }

    /**
     * Hands the article (the server's JSON, or the copy stored offline) to the page, with the
     * theme; the related content follows in its own call.
     */
    fun showDetails(item: Hit, json: JSONObject) {
        mBinding.topLayout.visibility = View.VISIBLE
        // Changes the JSON object it was given; in night mode the page receives "dark", otherwise
        // "white".
        json.put("theme", if (App.getInstance().isNightMode()) "dark" else "white")
        // The JSON object is inserted as its toString text, so the page receives it as a
        // JavaScript object literal.
        mBinding.webView.evaluateJavascript("window.callFunction(\"LOAD_ARTICLE\",$json)", null)
        // The play button's colours depend on the new hit's isBravoVo flag.
        updatePlayback()
    }

    fun showFavourite(favourite: Boolean) {
        mBinding.firstButton.setImageResource(if (favourite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
    }

    /**
     * The article needs a subscription: the paywall takes the page's place.
     */
    override fun onSubscriptionRequired() {
        // Created at most once, the first time the paywall appears.
        if (billingManager == null) {
            initBillingManager()
        }
        mBinding.subWebView.visibility = View.GONE
        mBinding.toolbarBinding.root.visibility = View.VISIBLE
    }

    override fun onTrigger(json: JSONObject) {
        // Bridge calls arrive off the main thread, so the event is handed to the presenter on the
        // UI thread.
        runOnUiThread { presenter.runAction(WebEventHandler(json, presenter)) }
    }

    override fun openTag(extra: NewsItemExtra, tag: String) {
        // Also called from the bridge, so the tag is opened on the UI thread.
        runOnUiThread(OpenTagRunnable(this, extra, tag))
    }

    override fun loadMoreArticles(id: String, listener: (JSONObject) -> Unit) {
        // The listener receives the raw JSON answer for the page.
        mainViewModel.getNewsBundle(id, listener)
    }

    override fun loadArticle(id: String, listener: (JSONObject) -> Unit) {
        mainViewModel.getNewsDetail(id, listener)
    }

    /**
     * Reads the article aloud, or stops the reading.
     */
    private fun toggleSpeech() {
        // Without a reader there is nothing to start or stop.
        val reader = speechReader ?: return
        if (playing) {
            reader.tts?.stop()
            playing = false
        } else {
            // Without an engine for Italian there is nothing to read with.
            if (!reader.ready) return
            // Example: a title of "==Ultime" and an empty content give the list ["Ultime"];
            // leading '=' characters are removed and blank texts are dropped.
            val item = hit ?: return
            val texts = listOfNotNull(item.title?.trimStart('='), item.content).filter { it.isNotBlank() }
            if (texts.isEmpty()) return
            // The queue is set and its index starts at 0 before the first text is spoken.
            reader.pendingTexts = texts
            reader.queueIndex = 0
            reader.speak(texts[0])
            playing = true
        }
        // Redrawn in both branches, but not on the early returns.
        updatePlayback()
    }

    private fun updatePlayback() {
        val restricted = hit?.isBravoVo == true
        // Playing takes precedence over restricted: a restricted hit that is being read shows the
        // accent colour.
        val color = when {
            playing -> R.color.colorAccent
            restricted -> R.color.colorPrimary
            else -> R.color.white_smoke
        }
        runOnUiThread(PlaybackStateUpdater(this, playing, ContextCompat.getColor(this, color), restricted))
    }

    override fun onSpeechReady(error: Boolean) {
        // Reading is reset to stopped whether or not an error occurred.
        playing = false
        updatePlayback()
    }

    override fun onSpeechFinished(error: Boolean) {
        playing = false
        updatePlayback()
    }

    override fun onDestroy() {
        // The engine is stopped and released before the activity is destroyed.
        speechReader?.tts?.let {
            it.stop()
            it.shutdown()
        }
        super.onDestroy()
    }

    /**
     * NewsFragment sets NEWS_ITEM_KEY and ITEM_TYPE_KEY; NEWS_STATUS_EXTRA_KEY and
     * NEWS_ITEM_TAG_KEY carry a tapped tag back in the result.
     */
    companion object {
        const val NEWS_ITEM_KEY = "NewsDetailActivity.NEWS_ITEM_KEY"
        const val ITEM_TYPE_KEY = "NewsDetailActivity.ITEM_TYPE_KEY"
        const val IS_NESTED_KEY = "NewsDetailActivityIS_NESTED_KEY"
        const val NEWS_STATUS_EXTRA_KEY = "NewsDetailActivity.NEWS_STATUS_EXTRA_KEY"
        const val NEWS_ITEM_TAG_KEY = "NewsDetailActivity.NEWS_ITEM_TAG_KEY"
    }
}
