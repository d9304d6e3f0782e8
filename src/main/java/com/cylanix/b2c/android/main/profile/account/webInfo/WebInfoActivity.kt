package com.cylanix.b2c.android.main.profile.account.webInfo

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class WebInfoActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)

    companion object {
        const val FILE_NAME_KEY = "WebInfoActivity.FILE_NAME_KEY"
        const val FROM_SIGN_UP = "WebInfoActivity.FROM_SIGN_UP"
    }
}
