package com.cylanix.b2c.android.main.main

import androidx.fragment.app.Fragment
import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class MainActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    var currentFragment: Fragment? = null

    override fun createPresenter() = SessionPresenter<AppView>(this)

    fun navigateToNews() {
    }

    companion object {
        const val DATA_KEY = "MainActivity.DATA_KEY"
        const val EVENT_KEY = "MainActivity.EVENT_KEY"
        const val NEWS_ID_KEY = "MainActivity.NEWS_ID_KEY"
        const val TAB_KEY = "MainActivity.TAB_KEY"
        const val IS_FROM_WIDGET = "MainActivity.IS_FROM_WIDGET"
    }
}
