package com.cylanix.b2c.android.main.profile.account.webInfo

import android.os.Bundle
import android.webkit.WebView
import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter
import com.cylanix.b2c.android.R

/**
 * Shows one of the information pages that ship with the app (assets): the file named by
 * FILE_NAME_KEY, e.g. faq.html, policy.html or terms-condition.html.
 */
class WebInfoActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_info)
        val fileName = intent.getStringExtra(FILE_NAME_KEY) ?: return finish()
        findViewById<WebView>(R.id.webView)!!.loadUrl("file:///android_asset/$fileName")
    }

    companion object {
        const val FILE_NAME_KEY = "WebInfoActivity.FILE_NAME_KEY"
        const val FROM_SIGN_UP = "WebInfoActivity.FROM_SIGN_UP"
    }
}
