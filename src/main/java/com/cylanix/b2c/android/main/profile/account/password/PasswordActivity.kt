package com.cylanix.b2c.android.main.profile.account.password

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class PasswordActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)
}
