package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class SectionDetailActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)
}
