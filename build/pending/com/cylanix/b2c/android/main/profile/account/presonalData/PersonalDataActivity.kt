package com.cylanix.b2c.android.main.profile.account.presonalData

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class PersonalDataActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)
}
