/*
 * Receives the reply to a personal-data save. It hides the loading indicator, then passes the
 * reply to the presenter's handleWithSuccess, with SaveDataDoneCallback as the success step.
 */
package com.cylanix.b2c.android.main.profile.account.presonalData

import app.base.response.BaseActivity
import app.profile.personaldata.presenter.PersonalDataPresenter
import app.profile.personaldata.presenter.PersonalDataView
import org.json.JSONObject

class SaveDataCallback(private val view: PersonalDataView, private val presenter: PersonalDataPresenter): (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        (view as BaseActivity<*, *>).hideLoading()
        with(presenter) {
            it.handleWithSuccess(onSuccess = SaveDataDoneCallback(view))
        }
    }
}
