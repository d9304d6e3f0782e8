package com.cylanix.b2c.android.main.profile.account.subscription

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class SubscriptionActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)
}
