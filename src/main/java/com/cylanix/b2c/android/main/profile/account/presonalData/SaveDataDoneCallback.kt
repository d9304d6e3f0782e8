/*
 * Runs after a successful save and returns the form to view mode. It clears the editing flag,
 * turns validation off and relabels the menu item to Edit.
 */
package com.cylanix.b2c.android.main.profile.account.presonalData

import app.profile.personaldata.presenter.PersonalDataView
import org.json.JSONObject

class SaveDataDoneCallback(private val view: PersonalDataView): (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        (view as PersonalDataActivity).apply {
            editing = false
            binding.validationEnabled = false
            updateEditMenu()
        }
    }
}
