package com.cylanix.b2c.android.main.signup

import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter

class SignUpActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    override fun createPresenter() = SessionPresenter<AppView>(this)

    companion object {
        const val IS_FROM_WELCOME = "SignUpActivity.IS_FROM_WELCOME"
        const val IS_TASK_DATA = "SignUpActivity.IS_TASK_DATA"
    }
}
