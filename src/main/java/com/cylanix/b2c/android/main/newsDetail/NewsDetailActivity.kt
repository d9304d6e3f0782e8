package com.cylanix.b2c.android.main.newsDetail

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class NewsDetailActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)

    companion object {
        const val NEWS_ITEM_KEY = "NewsDetailActivity.NEWS_ITEM_KEY"
        const val ITEM_TYPE_KEY = "NewsDetailActivity.ITEM_TYPE_KEY"
        const val NEWS_STATUS_EXTRA_KEY = "NewsDetailActivity.NEWS_STATUS_EXTRA_KEY"
        const val NEWS_ITEM_TAG_KEY = "NewsDetailActivity.NEWS_ITEM_TAG_KEY"
    }
}
